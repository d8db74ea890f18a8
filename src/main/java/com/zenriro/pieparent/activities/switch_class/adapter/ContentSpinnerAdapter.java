/*
 * Feeds a Spinner with PackageTypeSummary names, each shown beside the same content icon, using
 * one layout for the closed spinner and another for the drop-down rows.
 */
package com.zenriro.pieparent.activities.switch_class.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.school.PackageTypeSummary;

import java.util.List;

/**
 * Spinner adapter over the package types of the chosen state. The list is held by reference, so changes to it show only after
 * notifyDataSetChanged.
 */
public class ContentSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    Context context;
    List<PackageTypeSummary> items;

    public ContentSpinnerAdapter(Context context, List<PackageTypeSummary> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated with a null parent on each call, so nothing from a recycled row
        // carries into it; the row gets the item's name and a fixed icon.
        View v = View.inflate(context, R.layout.spinner_drop_down_view, null);

        TextView dropdown = v.findViewById(R.id.dropdown);
        dropdown.setText(items.get(position).getName());

        ImageView img = v.findViewById(R.id.flagDrop);
        img.setImageResource(R.drawable.ui_content);

        return v;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is reordered or an item
        // is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds the closed spinner face for the selected position the same way as a drop-down
        // row, but from spinner_view and its own view ids.
        View v = View.inflate(context, R.layout.spinner_view, null);

        TextView main = v.findViewById(R.id.main);
        main.setText(items.get(position).getName());

        ImageView flag = v.findViewById(R.id.flag);
        flag.setImageResource(R.drawable.ui_content);

        return v;
    }
}
