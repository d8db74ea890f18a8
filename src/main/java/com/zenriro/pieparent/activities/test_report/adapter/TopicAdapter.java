/*
 * Shows a list of chapter topics in a RecyclerView, one row per ChapterTopic with its name, total
 * count and image. onCreateViewHolder inflates a row, and its holder looks up the three views
 * once. onBindViewHolder then fills them from the topic at the given position, with Glide loading
 * the image.
 */
package com.zenriro.pieparent.activities.test_report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.test.ChapterTopic;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
    public List<ChapterTopic> topics = new ArrayList<>();
    Context context;
    /**
     * Keeps the caller's list itself, not a copy, so the item count and the bound rows follow that
     * list.
     */
    public TopicAdapter(Context context, List<ChapterTopic> chapterTopics){
        this.context=context;
        this.topics=chapterTopics;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        ChapterTopic topic = topics.get(position);
        holder.nameText.setText(topic.getTopicName());
        // Adding the total to an empty string turns it into text, so setText shows the number.
        holder.countText.setText(""+topic.getTotal());
        // The watermark logo shows while the image loads and if loading fails; ALL keeps both
        // fetched and resized images in the disk cache.
        Glide.with(context).load(topic.getTopicImage()).apply(new RequestOptions().placeholder(R.drawable.logo_watermark).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo_watermark)).into(holder.topicImage);

    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_topic, parent, false);
        return new TopicViewHolder(view);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText,countText;
        public ImageView topicImage;
        public TopicViewHolder(View view) {
            super(view);
            topicImage = view.findViewById(R.id.topicImg);
            countText= view.findViewById(R.id.count);
            nameText=view.findViewById(R.id.topicName);
        }
    }
}
