/*
 * Shows one button per entry in topicsByDay, labelled Mon to Sun by index, and highlights the one
 * at selectedPosition. A tap records the new selection, tells the listener, and then rebinds every
 * row so that only the selected button keeps the gradient background and white text. Because
 * days[position] is indexed directly, the list must hold at most seven entries; NewKeyFocusDetail
 * fills it with exactly seven, Monday first.
 */
package com.zenriro.pieparent.activities.new_key_focus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.weekly.TopicProgress;

import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {

    private Context context;

    /**
     * Shared with the owning activity; only its size is used here, while the listener reads the
     * topics themselves.
     */
    private List<List<TopicProgress>> topicsByDay;

    private String[] days = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    public DayClickListener listener;
    /**
     * Starts at 0, so Monday is highlighted before any tap, which matches the onDaySelected(0)
     * call the detail screen makes after loading.
     */
    private int selectedPosition = 0;

    public DayAdapter(Context context, DayClickListener listener, List<List<TopicProgress>> topicsByDay) {

        this.listener = listener;
        this.topicsByDay = topicsByDay;
        this.context = context;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item layout and create the holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.key_day_adapter, parent, false);
        return new DayViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return topicsByDay.size();
    }

    /**
     * notifyDataSetChanged rebinds all rows because both the old and the new selected button must
     * change style.
     */
    private void onDayClicked(int position, View view) {

        selectedPosition = position;
        listener.onDaySelected(position);
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, final int position) {
        holder.dayButton.setText(days[position]);
        holder.dayButton.setOnClickListener(view -> {

            onDayClicked(position, view);

        });

        // Both branches set the background and the text colour, so a rebound holder never keeps
        // the highlight from an earlier bind.
        if (position == selectedPosition) {

            holder.dayButton.setBackground(context.getResources().getDrawable(R.drawable.gradient_beginers));
            holder.dayButton.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            holder.dayButton.setBackground(context.getResources().getDrawable(R.drawable.border_spine_bg));
            holder.dayButton.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        private AppCompatButton dayButton;

        public DayViewHolder(View itemView) {
            super(itemView);
            dayButton = itemView.findViewById(R.id.dayName);

        }
    }
}
