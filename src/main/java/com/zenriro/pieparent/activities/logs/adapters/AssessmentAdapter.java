/*
 * Shows assessment log entries as RecyclerView rows, each inflated from the shared logs layout
 * with chapter name, subject name, formatted start date and chapter thumbnail. The adapter reads
 * the list given to its constructor by position in both onBindViewHolder and getItemCount, so
 * later changes to that list appear only once the RecyclerView is told to rebind. Tapping a row's
 * detail area opens AssessmentDetailActivity with the log's id and names as extras.
 */
package com.zenriro.pieparent.activities.logs.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.logs.AssessmentDetailActivity;
import com.zenriro.pieparent.model.activity.AssessmentLog;
import com.zenriro.pieparent.util.DateUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AssessmentAdapter extends RecyclerView.Adapter<AssessmentAdapter.AssessmentViewHolder> {

    /**
     * Used for the Glide image loads and to start the detail screen from row clicks.
     */
    Context context;
    /**
     * The constructor replaces this default list with the caller's own list, so the adapter reads
     * the caller's list rather than a copy.
     */
    public List<AssessmentLog> items = new ArrayList<>();
    /**
     * Overwritten by every onCreateViewHolder call, so it holds only the most recently inflated
     * row.
     */
    View currentView;

    public AssessmentAdapter(Context context, List<AssessmentLog> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AssessmentAdapter.AssessmentViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; passing parent
        // still lets the layout's own layout params apply.
        currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.logs_layout, parent, false);
        return new AssessmentViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(AssessmentAdapter.AssessmentViewHolder holder, int position) {
        final AssessmentLog log = items.get(position);
        holder.chapterText.setText(log.getChapterName());
        holder.subjectText.setText(log.getSubjectName());
        // A parse failure only prints the exception and leaves date null, so the else branch
        // blanks the text and a recycled row never keeps the previous item's date.
        Timestamp date = null;
        try {
            date = DateUtils.parseDashDate(log.getStartTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date != null) {
            holder.dateText.setText(DateUtils.formatDate(date.getTime()));
        } else {
            holder.dateText.setText("");
        }
        // The watermark drawable shows both while loading and on error; DiskCacheStrategy.ALL
        // caches the source image and its transformed versions.
        Glide.with(context).load(Uri.parse(log.getChapterImagePath())).apply(new RequestOptions().placeholder(R.drawable.logo_watermark).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo_watermark)).into(holder.thumbnail);
        // Each bind sets a new listener, replacing the one left from the row's previous item, so
        // the captured log is always the one at this position.
        holder.assessmentDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AssessmentDetailActivity.class);
                // The "Assessment" type tells the shared detail screen to read "assessId"; the
                // practice adapter sends "Practice" with "practiceId" to the same activity.
                intent.putExtra("activityType", "Assessment");
                intent.putExtra("assessId", log.getAssessmentId());
                intent.putExtra("chapterName", log.getChapterName());
                intent.putExtra("subjectName", log.getSubjectName());
                intent.putExtra("subjectImg", log.getChapterImagePath());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AssessmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView thumbnail;
        public TextView chapterText;
        public TextView subjectText;
        public TextView dateText;
        public LinearLayout assessmentDetailLayout;

        /**
         * Looks up each child view once so binds don't repeat findViewById; the subject name goes
         * into the view with id topic.
         */
        public AssessmentViewHolder(final View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            chapterText = itemView.findViewById(R.id.chapter);
            dateText = itemView.findViewById(R.id.date);
            subjectText = itemView.findViewById(R.id.topic);
            assessmentDetailLayout = itemView.findViewById(R.id.rlAssessmentDetail);
        }

        @Override
        public void onClick(View v) {

            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            }
        }
    }
}
