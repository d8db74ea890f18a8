/*
 * Lists one row per TopicProgress, each with a progress bar, a percent label and the topic name.
 * It draws the list passed in by its caller; NewKeyFocusDetail refills that same list for each day
 * and then calls notifyDataSetChanged.
 */
package com.zenriro.pieparent.activities.new_key_focus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.weekly.TopicProgress;

import java.util.List;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder> {

    private List<TopicProgress> topics;

    public ProgressAdapter(List<TopicProgress> topics) {
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item layout and create the holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_layout, parent, false);
        return new ProgressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProgressViewHolder holder, final int position) {

        TopicProgress topicProgress = topics.get(position);

        // A null progress shows as 0 on the bar and as "0%"; otherwise the same value drives both,
        // so 45 sets the bar to 45 and the label to "45%".
        if (topicProgress.getProgress() != null) {
            holder.progressBar.setProgress(topicProgress.getProgress());
            holder.percentText.setText(topicProgress.getProgress() + "%");
        } else {
            holder.progressBar.setProgress(0);
            holder.percentText.setText("0%");
        }

        // A null name is replaced with a fixed fallback text.
        if (topicProgress.getTopicName() != null) {
            holder.topicName.setText(topicProgress.getTopicName() + "");
        } else {
            holder.topicName.setText("Topic name not available");
        }


    }

    /**
     * Each position is its own view type, as in the other adapters, so a holder is only reused for
     * its own row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        private TextView topicName, percentText;
        private ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            topicName = itemView.findViewById(R.id.textViewTopic);
            percentText = itemView.findViewById(R.id.textViewPer);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
