package com.zenriro.pieparent.activities.login.spinner;

import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

/**
 * Spinner adapter with no members of its own; a subclass supplies the count, item, id and view
 * methods that BaseAdapter leaves abstract.
 */
public abstract class PlaceholderAdapter extends BaseAdapter implements SpinnerAdapter {

}
