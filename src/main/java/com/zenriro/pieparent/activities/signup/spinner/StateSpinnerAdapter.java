/*
 * Feeds a Spinner with Subscription entries, writing each name into the spinner_view layout for
 * the selected value and into spinner_drop_down_view for the open list. Both views look up their
 * item by position in the items list given to the constructor.
 */
package com.zenriro.pieparent.activities.signup.spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.school.Subscription;

import java.util.List;

/**
 * Spinner adapter over Subscription; closed and dropdown rows use different drawables (ui_content
 * and ui_state).
 */
public class StateSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    Context context;
    List<Subscription> items;

    public StateSpinnerAdapter(Context context, List<Subscription> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Zero items yield a count of zero, so the Spinner has nothing to select.
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Builds each dropdown row from scratch rather than recycling convertView.
        View v = View.inflate(context, R.layout.spinner_drop_down_view, null);

        TextView dropdown = v.findViewById(R.id.dropdown);
        dropdown.setText(items.get(position).getName());

        ImageView img = v.findViewById(R.id.flagDrop);
        //set image
        img.setImageResource(R.drawable.ui_state);

        return v;

    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it says nothing about which Subscription sits there once
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(context, R.layout.spinner_view, null);

        TextView main = v.findViewById(R.id.main);
        main.setText(items.get(position).getName());

        ImageView flag = v.findViewById(R.id.flag);
        //set image
        flag.setImageResource(R.drawable.ui_content);

        return v;
    }
}
