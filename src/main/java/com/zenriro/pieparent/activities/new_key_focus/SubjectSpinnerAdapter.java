package com.zenriro.pieparent.activities.new_key_focus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.response.Subject;

import java.util.List;

/**
 * Shows subject names in the dashboard spinner, with separate layouts for the closed view and the
 * dropdown.
 */
public class SubjectSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    Context context;
    /**
     * Holds the cached report-card list itself, not a copy.
     */
    List<Subject> subjects;

    public SubjectSpinnerAdapter(Context context, List<Subject> subjects) {

        this.context = context;
        this.subjects = subjects;

    }

    //We override the getView and getDropDownView method

    @Override
    public Subject getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    /**
     * Inflates a fresh row every call and ignores convertView. That is fine for short lists but
     * allocates on every scroll.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        //Inflate the custom view
        View row = View.inflate(context, R.layout.spinner_drop_down_view, null);
        //Now we can get the values at the given position
        String name = subjects.get(position).getSubjectName();
        //Get the reference to the TextView in the spinner_drop_down_view layout
        TextView dropDownText = row.findViewById(R.id.dropdown);
        dropDownText.setText(name);

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //Inflate the custom view
        View row = View.inflate(context, R.layout.spinner_view, null);
        //Now we can get the values at the given position
        TextView content = row.findViewById(R.id.main);
        content.setText(subjects.get(position).getSubjectName());

        return row;
    }

    @Override
    public long getItemId(int position) {
        // The spinner's selection id is the position, not a subject id.
        return position;
    }

}
