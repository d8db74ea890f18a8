/*
 * Feeds the recent-activity list from ChapterLog entries. Each row shows the chapter image when a
 * path is present, a line reading "Assessment of <chapter> has started." styled with HTML, the
 * subject name, and the start time formatted by Validator.formatTime, or blank when there is no
 * start time.
 */
package com.zenriro.pieparent.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.model.activity.ChapterLog;
import com.zenriro.pieparent.util.Validator;

import java.util.ArrayList;
import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {

    List<ChapterLog> items = new ArrayList<>();
    Context context;

    public RecentAdapter(Context context, List<ChapterLog> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so holders are never reused across positions, and a
     * skipped image load can't leave another row's picture behind.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, final int position) {
        ChapterLog item = items.get(position);
        // Null or blank paths skip Glide entirely, so the row keeps whatever image the layout
        // defines.
        if (item.getChapterImagePath() != null && !item.getChapterImagePath().trim().isEmpty()) {
            com.bumptech.glide.Glide.with(context).load(item.getChapterImagePath()).into(holder.topicImage);
        }
        // Only the surrounding words are wrapped in grey font tags, so the chapter name keeps the
        // default text colour.
        String textToBeDisplayed = "<font color='grey'>Assessment of </font>" + item.getChapterName() + "<font color='grey'> has started." + "</font>";
        // BufferType.SPANNABLE keeps the spans produced by fromHtml, so the colours are applied.
        holder.topicName.setText(Html.fromHtml(textToBeDisplayed), TextView.BufferType.SPANNABLE);
        // Both branches set the subject name; only the time text depends on whether a start time
        // exists.
        if (item.getStartTime() != null) {
            holder.subjectName.setText(item.getSubjectName());
            holder.timeText.setText(Validator.formatTime(item.getStartTime()) + "");
        } else {
            holder.subjectName.setText(item.getSubjectName());
            holder.timeText.setText("");
        }
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent, parent, false);
        return new RecentViewHolder(view);
    }

    public class RecentViewHolder extends RecyclerView.ViewHolder {
        public ImageView topicImage;
        public TextView topicName, subjectName, timeText;

        public RecentViewHolder(View view) {
            super(view);
            topicImage = view.findViewById(R.id.topicImg);
            subjectName = view.findViewById(R.id.subjectName);
            topicName = view.findViewById(R.id.topicName);
            timeText = view.findViewById(R.id.time);

        }
    }
}
