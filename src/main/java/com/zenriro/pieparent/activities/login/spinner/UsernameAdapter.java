/*
 * Feeds a spinner from a list of Parent records, showing each one's username. The closed view and
 * the drop-down rows are built the same way, from the row_username layout with the text placed in
 * its counName view, so both look identical. getItem hands back the Parent itself and getItemId
 * only the position, so the selected account is read through getItem rather than from the id.
 */
package com.zenriro.pieparent.activities.login.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.model2.Parent;

import java.util.List;

public class UsernameAdapter extends BaseAdapter implements SpinnerAdapter {

    Context context;
    List<Parent> usernames;


    /**
     * The list is kept by reference, and positions index into it directly.
     */
    public UsernameAdapter(Context applicationContext, List<Parent> usernames) {
        this.context = applicationContext;
        this.usernames = usernames;
    }

    @Override
    public int getCount() {
        return usernames.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_username, null);
        TextView usernameText = row.findViewById(R.id.counName);
        usernameText.setText(usernames.get(position).getUsername());
        return row;
    }

    @Override
    public Object getItem(int position) {
        return usernames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_username, null);
        TextView usernameText = row.findViewById(R.id.counName);
        usernameText.setText(usernames.get(position).getUsername());
        return row;
    }
}
