/*
 * Feeds a Spinner with Subject entries, showing each name beside the ui_indian_flag icon in both
 * the closed view and the dropdown. getView fills the spinner_view layout and getDropDownView
 * fills spinner_drop_down_view, and each looks up its item by position in the shared list.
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
import com.zenriro.pieparent.bean.school.Subject;

import java.util.List;

/**
 * Spinner adapter over Subject; every row shows the same flag drawable whatever the item.
 */
public class CountrySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    Context context;
    List<Subject> items;

    public CountrySpinnerAdapter(Context context, List<Subject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each call builds a fresh dropdown row, and a position outside the list throws from
        // List.get before anything is shown.
        View v = View.inflate(context, R.layout.spinner_drop_down_view, null);

        TextView dropdown = v.findViewById(R.id.dropdown);
        dropdown.setText(items.get(position).getName());

        ImageView img = v.findViewById(R.id.flagDrop);
        dropdown.setText(items.get(position).getName());
        //set image
        img.setImageResource(R.drawable.ui_indian_flag);

        return v;
    }

    @Override
    public Object getItem(int position) {
        // Returns the same Subject instance held in the list, typed as Object.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than any field of the
        // Subject.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(context, R.layout.spinner_view, null);

        TextView main = v.findViewById(R.id.main);
        main.setText(items.get(position).getName());

        ImageView flag = v.findViewById(R.id.flag);
        //set image
        flag.setImageResource(R.drawable.ui_indian_flag);

        return v;
    }
}
