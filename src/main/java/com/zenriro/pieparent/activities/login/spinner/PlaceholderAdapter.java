package com.zenriro.pieparent.activities.login.spinner;

import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

/**
 * Spinner adapter with no members of its own; every adapter method comes from its parents.
 */
public abstract class PlaceholderAdapter extends BaseAdapter implements SpinnerAdapter {

}
