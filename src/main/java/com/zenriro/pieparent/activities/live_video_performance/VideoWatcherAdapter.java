/*
 * Shows one live-class row per watcher record in a RecyclerView: subject, teacher, scheduled
 * length from start and end time, date, and time watched, with "Not Available" or "Not Seen" where
 * values are missing. DateUtils returns colon-separated times that are split into parts and turned
 * into words. The constructor keeps the caller's list itself, not a copy, so clearVideos empties
 * that list too.
 */
package com.zenriro.pieparent.activities.live_video_performance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.VideoWatcherData;
import com.zenriro.pieparent.util.DateUtils;

import java.util.List;

public class VideoWatcherAdapter extends RecyclerView.Adapter<VideoWatcherAdapter.VideoWatcherViewHolder> {
    Context context;
    /**
     * Must not be null, since the item count and every binding read it directly.
     */
    List<VideoWatcherData> videoWatchers;

    public VideoWatcherAdapter(Context context, List<VideoWatcherData> videoWatchers) {
        this.context = context;
        this.videoWatchers = videoWatchers;
    }

    @Override
    public int getItemCount() {
        return this.videoWatchers.size();
    }

    /**
     * Empties the shared list and notifies a full data change, so every visible row is rebound.
     */
    public void clearVideos() {
        videoWatchers.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VideoWatcherAdapter.VideoWatcherViewHolder holder, int position) {
        VideoWatcherData videoWatcher = videoWatchers.get(position);

        // The detail is appended in brackets whenever a subject name exists.
        if(videoWatcher.getSubjectName() != null) {
            holder.subjectName.setText(videoWatcher.getSubjectName() + " (" + videoWatcher.getSubjectDetail() + ")");
        } else {
            holder.subjectName.setText("Not Available");
        }

        // With no teacher object, as with no name, the row says so, so a recycled row cannot
        // keep the previous row's teacher name.
        if(videoWatcher.getTeacher() != null) {
            if(videoWatcher.getTeacher().getName() != null) {
                holder.teacherName.setText(videoWatcher.getTeacher().getName());
            } else {
                holder.teacherName.setText("Not Available");
            }
        } else {
            holder.teacherName.setText("Not Available");
        }

        if(videoWatcher.getStartTime() != null && videoWatcher.getEndTime() != null) {
            // Difference comes back as "hours:minutes"
            String timeDiff   = DateUtils.getTimeDifference(videoWatcher.getStartTime(), videoWatcher.getEndTime());
            String components[] = timeDiff.split(":");
            String hours      = components[0];
            String minutes    = components[1];
            // The parts are compared with the exact text "0", so "0:45" gives "45 mins ", "2:0"
            // gives "2 hrs " and "1:30" gives "1 hrs 30 mins "; a zero-padded part such as "00"
            // would not match.
            if(hours.equalsIgnoreCase("0")) {
                holder.totalTime.setText(minutes + " mins ");
            } else if(minutes.equalsIgnoreCase("0")) {
                holder.totalTime.setText(hours + " hrs ");
            } else {
                holder.totalTime.setText(hours + " hrs " + minutes + " mins ");
            }
        } else {
            holder.totalTime.setText("Not Available");
        }

        if(videoWatcher.getDate() != null) {
            holder.dateTime.setText("Date : " + videoWatcher.getDate());
        } else {
            holder.dateTime.setText("Not Available");
        }

        if(videoWatcher.getWatchDetails() != null) {
            if(videoWatcher.getWatchDetails().getWatchedDuration() != null) {
                // Three parts are indexed after the split, so the formatted duration must hold at
                // least two colons.
                String watchedTime = DateUtils.formatElapsedHms(videoWatcher.getWatchDetails().getWatchedDuration());
                String components[] = watchedTime.split(":");
                String hours      = components[0];
                String minutes    = components[1];
                String seconds    = components[2];

                // Under an hour it shows minutes and seconds, and under a minute only seconds:
                // "0:5:12" gives "5 mins 12 secs", "0:0:40" gives "40 seconds ", and "1:20:5"
                // gives "1 hrs 20 mins ", dropping the seconds.
                if(hours.equalsIgnoreCase("0")) {
                    holder.totalSeenTime.setText(minutes + " mins " + seconds + " secs");
                    if(minutes.equalsIgnoreCase("0")) {
                        holder.totalSeenTime.setText(seconds + " seconds ");
                    }
                } else {
                    holder.totalSeenTime.setText(hours + " hrs " + minutes + " mins ");
                }
                holder.totalSeenTime.setTextColor(context.getResources().getColor(R.color.btn_col));
            } else {
                holder.totalSeenTime.setText("Not Available");
            }
        } else {
            // With no watch-details object the row reads "Not Seen" in red, unlike a present
            // object without a duration, which reads "Not Available".
            holder.totalSeenTime.setTextColor(context.getResources().getColor(R.color.red500));
            holder.totalSeenTime.setText("Not Seen");
        }
        // Even positions, starting at 0, get yellow and odd ones green; both branches set it so
        // recycled rows take the right background.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundResource(R.drawable.border_bg_green);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.border_bg_yellow);
        }
    }

    @Override
    public VideoWatcherAdapter.VideoWatcherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout parameters without attaching, since
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_live_classes, parent, false);
        return new VideoWatcherAdapter.VideoWatcherViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the five text views once per created row, so binding only sets their text.
     */
    public class VideoWatcherViewHolder extends RecyclerView.ViewHolder {
        private final TextView subjectName;
        private final TextView teacherName;
        private final TextView totalTime;
        private final TextView totalSeenTime;
        private final TextView dateTime;

        public VideoWatcherViewHolder(View view) {
            super(view);
            subjectName = view.findViewById(R.id.tvSubjectName);
            teacherName = view.findViewById(R.id.tvTeacherName);
            totalTime = view.findViewById(R.id.tvTotalTime);
            totalSeenTime = view.findViewById(R.id.tvTotalSeenTime);
            dateTime = view.findViewById(R.id.tvDateTime);
        }
    }
}
