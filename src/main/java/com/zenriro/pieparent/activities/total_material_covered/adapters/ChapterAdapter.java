/*
 * Shows one row per chapter topic in a RecyclerView, each with the topic's image, loaded through
 * Glide, and its name. The adapter holds the list it is given rather than a copy, so the caller
 * must call a notify method after changing that list. Tapping a row opens AnalyticsDetailActivity
 * with that topic's counts and accuracy, plus the subject name and image from the constructor,
 * which are the same for every row.
 */
package com.zenriro.pieparent.activities.total_material_covered.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.zenriro.pieparent.activities.total_material_covered.AnalyticsDetailActivity;
import com.zenriro.pieparent.response.ChapterTopic;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {
    Context context;
    /**
     * Public and shared with the caller: AnalyticsFragment passes its own analytics list, so
     * clearing that list there empties this adapter once it is notified.
     */
    public List<ChapterTopic> topics;
    String subject;
    String subjectImage;

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a ViewHolder is only reused for the row at the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chapter_feild, parent, false);
        return new ChapterViewHolder(itemView);
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        public ImageView chapterImage;
        private TextView chapterName;

        public ChapterViewHolder(View view) {
            super(view);

            chapterImage = view.findViewById(R.id.chapterImg);
            chapterName = view.findViewById(R.id.chapterName);
        }
    }


    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        final ChapterTopic chapterTopic = topics.get(position);
        // The watermark logo shows while the image loads and when loading fails;
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
        Glide.with(context)
                .load(chapterTopic.getChapterTopicImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.logo_watermark)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.logo_watermark))
                .into(holder.chapterImage);


        holder.chapterName.setText(chapterTopic.getChapterTopicName());

        // chapterTopic is final, so the listener keeps the topic bound at this moment, and each
        // rebind replaces the listener with a new one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AnalyticsDetailActivity.class);
                intent.putExtra("subIcon", chapterTopic.getChapterTopicImage());
                intent.putExtra("chapterName", chapterTopic.getChapterTopicName());
                intent.putExtra("correct", chapterTopic.getTotalCorrect());
                intent.putExtra("inCorrect", chapterTopic.getTotalIncorrect());
                intent.putExtra("skip", chapterTopic.getTotalSkipped());
                intent.putExtra("accuracy", chapterTopic.getAccuracy());
                // sub and subImg come from the constructor, not from the topic, so every row sends
                // the same subject.
                intent.putExtra("sub", subject);
                intent.putExtra("subImg", subjectImage);
                context.startActivity(intent);
            }
        });
    }

    public ChapterAdapter(List<ChapterTopic> topics, Context context, String subject, String subImg) {
        this.context = context;
        this.topics = topics;
        this.subject = subject;
        this.subjectImage = subImg;
    }

}
