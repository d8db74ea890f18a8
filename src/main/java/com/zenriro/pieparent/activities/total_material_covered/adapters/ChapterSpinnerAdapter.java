/*
 * Feeds a Spinner with chapter names. The closed spinner shows a spinner_view row and the open
 * list shows spinner_drop_down_view rows, and each row is inflated fresh without reusing
 * convertView. It reads from the list it was given, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.zenriro.pieparent.activities.total_material_covered.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.response.Chapter2;

import java.util.ArrayList;

public class ChapterSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Holds the name of the drop-down row built most recently, which is not necessarily the
     * selected chapter.
     */
    String selectedName;
    private final ArrayList<Chapter2> chapters;
    Context context;

    public ChapterSpinnerAdapter(Context context, ArrayList<Chapter2> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = View.inflate(context, R.layout.spinner_view, null);
        ((TextView) row.findViewById(R.id.main)).setText(chapters.get(position).getName());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = View.inflate(context, R.layout.spinner_drop_down_view, null);
         selectedName = chapters.get(position).getName();
        TextView textView = row.findViewById(R.id.dropdown);
        textView.setText(selectedName);
        return row;
    }
}
