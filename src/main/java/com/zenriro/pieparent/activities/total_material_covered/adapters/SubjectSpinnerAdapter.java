/*
 * Feeds the subject Spinner from a list of Subject objects. Both the closed view and the drop-down
 * show each subject's name, and a new row is inflated on every call rather than reusing
 * convertView.
 */
package com.zenriro.pieparent.activities.total_material_covered.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.response.Subject;

import java.util.List;

public class SubjectSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    Context context;
    /**
     * This is the caller's list itself, so changes made to AnalyticsFragment's subjects list show
     * after notifyDataSetChanged or once a new adapter is set.
     */
    List<Subject> subjects;

    public SubjectSpinnerAdapter(Context context, List<Subject> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    /**
     * Returns the Subject itself, so callers get a typed value without a cast, unlike the Object
     * returned by ChapterSpinnerAdapter.
     */
    @Override
    public Subject getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = View.inflate(context, R.layout.spinner_view, null);
        ((TextView) row.findViewById(R.id.main)).setText(subjects.get(position).getSubjectName());
        return row;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = View.inflate(context, R.layout.spinner_drop_down_view, null);
        String subjectName = subjects.get(position).getSubjectName();
        TextView textView = row.findViewById(R.id.dropdown);
        textView.setText(subjectName);
        return row;
    }
}
