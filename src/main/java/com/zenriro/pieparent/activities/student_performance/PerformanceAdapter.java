/*
 * Fills the grid on the learning performance screen with one card per StudentPerformanceDetail, in
 * list order. onCreateViewHolder inflates row_learning_performance and the holder caches its
 * views. onBindViewHolder then writes a category label, a title and a readable duration, and picks
 * a background gradient by position. Any exception while binding is caught and printed, so a bad
 * entry leaves that card partly filled instead of stopping the list.
 */
package com.zenriro.pieparent.activities.student_performance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PerformanceAdapter extends RecyclerView.Adapter<PerformanceAdapter.PerformanceViewHolder> {

    Context context;
    /**
     * Replaced by the constructor's list, which is held by reference, so the adapter and its
     * caller share one list.
     */
    public List<StudentPerformanceDetail> details = new ArrayList<>();
    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View rowView;

    public PerformanceAdapter(Context context, List<StudentPerformanceDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so the grid shows exactly as many cards as the response had
        // details.
        return details.size();
    }

    @Override
    public void onBindViewHolder(final PerformanceViewHolder holder, final int position) {
        final StudentPerformanceDetail detail = details.get(position);

        try {

            // Codes compare case-insensitively; any code not listed below shows no title.
            if (detail.getCategoryType() != null && "RTC".equalsIgnoreCase(detail.getCategoryType())) {

                holder.learnTypeText.setText("Read Books");
                holder.titleText.setText("Read time");
            } else if (detail.getCategoryType() != null && detail.getCategoryType().equalsIgnoreCase("2D")) {
                holder.learnTypeText.setText("2D Video");
                holder.titleText.setText("Watched time");
            } else if (detail.getCategoryType() != null && detail.getCategoryType().equalsIgnoreCase("2D_C")) {
                holder.learnTypeText.setText("2DC Video");
                holder.titleText.setText("Watched time");
            } else if (detail.getCategoryType() != null && detail.getCategoryType().equalsIgnoreCase("3D")) {
                holder.learnTypeText.setText("3D Video");
                holder.titleText.setText("Watched time");
            } else if (detail.getCategoryType() != null && detail.getCategoryType().equalsIgnoreCase("LB")) {
                holder.learnTypeText.setText("LB Video");
                holder.titleText.setText("Watched time");
            } else if (detail.getCategoryType() != null && detail.getCategoryType().equalsIgnoreCase("LV")) {
                holder.learnTypeText.setText("LV Video");
                holder.titleText.setText("Watched time");
            } else if (detail.getCategoryType() != null && detail.getCategoryType().equalsIgnoreCase("RLV")) {
                holder.learnTypeText.setText("RLV Video");
                holder.titleText.setText("Watched time");
            } else if (detail.getCategoryType() != null && detail.getCategoryType().equalsIgnoreCase("LVS")) {
                holder.learnTypeText.setText("LVS Video");
                holder.titleText.setText("Watched time");
            } else if (detail.getCategoryType() != null && detail.getCategoryType().equalsIgnoreCase("VL")) {
                holder.learnTypeText.setText("VL Video");
                holder.titleText.setText("Watched time");
            } else {
                // A null code shows Not Available and any other unmatched code is shown as
                // received; both leave the title empty.
                holder.learnTypeText.setText(detail.getCategoryType() != null ? detail.getCategoryType() : "Not Available");
                holder.titleText.setText("");
            }

            // A null calculatedTime throws when unboxed here, and the catch below then leaves the
            // time text and background as they were.
            String completedTime = DateUtils.formatDurationHms(Long.valueOf(detail.getCalculatedTime()));

            String[] totalTimeSplit;

            // The string is split on colons, and its first three parts are read as hours, minutes
            // and seconds.
            if (completedTime != null) {
                totalTimeSplit = completedTime.split(":");
                String hour = totalTimeSplit[0];
                String minute = totalTimeSplit[1];
                String second = totalTimeSplit[2];

                // Only an hour part exactly equal to 0 drops the hours; if the string read 0:5:30
                // the card would show 5 min 30 sec, and 0:0:30 would show 30 sec.
                if (hour.equalsIgnoreCase("0")) {
                    holder.learnTimeText.setText(minute + " min " + second + " sec");
                    if (minute.equalsIgnoreCase("0")) {
                        holder.learnTimeText.setText(second + " sec ");
                    }
                } else {
                    holder.learnTimeText.setText(hour + " hour " + minute + " min " + second + " sec");
                }
            }

            // Positions 0 and 1 colour the whole card and positions 2 to 8 colour only the inner
            // type layout, each with a fixed gradient; every later position uses
            // gradient_report_red on that layout.
            if (position == 0) {
                holder.itemView.setBackgroundResource(R.drawable.gradient_beginers);
            } else if (position == 1) {
                holder.itemView.setBackgroundResource(R.drawable.gradient_medium);

            } else if (position == 2) {
                holder.learnTypeLayout.setBackgroundResource(R.drawable.gradient_advance);
            } else if (position == 3) {
                holder.learnTypeLayout.setBackgroundResource(R.drawable.gradient_report_red);

            } else if (position == 4) {

                holder.learnTypeLayout.setBackgroundResource(R.drawable.gradient_report);
            } else if (position == 5) {
                holder.learnTypeLayout.setBackgroundResource(R.drawable.gradient_beginers);

            } else if (position == 6) {
                holder.learnTypeLayout.setBackgroundResource(R.drawable.gradient_medium);

            } else if (position == 7) {
                holder.learnTypeLayout.setBackgroundResource(R.drawable.gradient_report_red);
            } else if (position == 8) {
                holder.learnTypeLayout.setBackgroundResource(R.drawable.gradient_advance);
            } else {
                holder.learnTypeLayout.setBackgroundResource(R.drawable.gradient_report_red);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PerformanceViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the grid's layout params apply
        // while the RecyclerView still adds the view itself.
        rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_learning_performance, parent, false);
        return new PerformanceViewHolder(rowView);
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    public class PerformanceViewHolder extends RecyclerView.ViewHolder {

        public TextView learnTypeText;
        public TextView learnTimeText;
        public TextView titleText;
        public PieChart progressChart;
        public LinearLayout learnTypeLayout;

        public PerformanceViewHolder(View itemView) {
            super(itemView);
            // Each view is found once here and reused across every bind of this holder.
            learnTypeLayout = itemView.findViewById(R.id.llLearnType);
            learnTypeText = itemView.findViewById(R.id.tvLearnType);
            learnTimeText = itemView.findViewById(R.id.tvLearnTime);
            titleText = itemView.findViewById(R.id.tvTitle);
            progressChart = itemView.findViewById(R.id.progressBarChart);
        }
    }
}
