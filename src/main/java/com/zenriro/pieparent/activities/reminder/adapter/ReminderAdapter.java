/*
 * Shows a list of reminders in a RecyclerView, one row per ReminderSummary with its title and
 * remind time. The list is held by reference, so the row count and bound data always come from
 * whatever the list holds when RecyclerView asks. Tapping any row only shows a short toast; it
 * does not open the reminder.
 */
package com.zenriro.pieparent.activities.reminder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.reminder.ReminderSchoolCalenderActivity;
import com.zenriro.pieparent.model.reminder.ReminderSummary;
import com.zenriro.pieparent.util.AppLogger;

import java.util.List;

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {

    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must not be
     * null.
     */
    public List<ReminderSummary> items;
    Context context;

    /**
     * Takes the calendar activity but stores it as a plain Context, which the row click uses to
     * show its toast.
     */
    public ReminderAdapter(ReminderSchoolCalenderActivity context, List<ReminderSummary> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ReminderAdapter.ReminderViewHolder holder, final int i) {
        //binding the data and displaying it into recycler view
        final ReminderSummary reminder = items.get(i);
        AppLogger.logDebug("remind list", items.get(i).getTitle());

        // Appending "" turns a null title or time into the text "null" rather than throwing.
        holder.titleView.setText(reminder.getTitle() + "");
        holder.timeView.setText(reminder.getRemindTime() + "");
        // A new listener is set on each bind, replacing the one from the row's previous binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Toast.makeText(ReminderAdapter.this.context, "You will get the reminder on the scheduled time", Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * The id is just the row position, so it is not tied to the reminder itself.
     */
    @Override
    public long getItemId(int position) {
        //Setting ID for particular items
        return position;
    }

    /**
     * With a distinct type per position, RecyclerView only reuses a holder for the same position;
     * onCreateViewHolder ignores viewType and inflates the same layout for all rows.
     */
    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type
        return position;
    }

    @Override
    public ReminderAdapter.ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating the layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reminder_adapter_list, parent, false);

        //Creating View Holder and returning it
        return new ReminderViewHolder(v);
    }

    //Creation of the view holder class
    public class ReminderViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView, timeView;

        public ReminderViewHolder(View v) {
            super(v);
            timeView = v.findViewById(R.id.reminderTime);
            titleView = v.findViewById(R.id.reminderTitle);
            iconView = v.findViewById(R.id.reminderImg);
        }
    }
}
