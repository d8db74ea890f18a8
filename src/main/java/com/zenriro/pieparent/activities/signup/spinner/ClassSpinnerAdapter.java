/*
 * Feeds a Spinner with SchoolClass entries, showing each entry's name beside the fixed ui_class
 * icon. The Spinner calls getCount, then getView for the closed selection and getDropDownView for
 * each open row, and both read the shared items list by position.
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
import com.zenriro.pieparent.bean.school.SchoolClass;

import java.util.List;

/**
 * Spinner adapter over a caller-supplied list of SchoolClass; the list is held by reference, so
 * changes to it show only after notifyDataSetChanged.
 */
public class ClassSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    Context context;
    List<SchoolClass> items;

    public ClassSpinnerAdapter(Context context, List<SchoolClass> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // An empty list gives a count of zero, so the Spinner shows no rows and never asks for a
        // view.
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row with no parent on every call instead of reusing convertView, so no
        // text or image from an earlier position carries over.
        View v = View.inflate(context, R.layout.spinner_drop_down_view, null);

        TextView dropdown = v.findViewById(R.id.dropdown);
        dropdown.setText(items.get(position).getName());

        ImageView img = v.findViewById(R.id.flagDrop);
        //set image
        img.setImageResource(R.drawable.ui_class);

        return v;

    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes if the list is reordered or shrinks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(context, R.layout.spinner_view, null);

        TextView main = v.findViewById(R.id.main);
        main.setText(items.get(position).getName());

        ImageView flag = v.findViewById(R.id.flag);
        //set image
        flag.setImageResource(R.drawable.ui_class);

        return v;
    }
}
