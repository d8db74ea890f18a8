/*
 * Lists one report card row per subject, showing its image, its name, its mastered percentage and
 * a graduation badge at 100. A tap sends the whole list and the row's position to one of two
 * screens: ReportCardDetailActivity below 100 percent and CertificateActivity at exactly 100. Rows
 * whose mastered progress is null show only the image and do nothing when tapped.
 */
package com.zenriro.pieparent.activities.total_material_covered.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.total_material_covered.CertificateActivity;
import com.zenriro.pieparent.activities.total_material_covered.ReportCardDetailActivity;
import com.zenriro.pieparent.response.Subject;

import java.util.ArrayList;
import java.util.List;

public class ReportCardAdapter extends RecyclerView.Adapter<ReportCardAdapter.ReportCardViewHolder> {
    Context context;
    /**
     * Must be an ArrayList at runtime, because the click handler casts it to ArrayList to put it
     * in the Intent; any other List type throws ClassCastException on the tap.
     */
    private List<Subject> reports;

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so a holder is only reused for the row at the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ReportCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_report_card, parent, false);
        return new ReportCardViewHolder(itemView);
    }

    public class ReportCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView subjectImage;
        public ImageView graduationImage;
        public ProgressBar subjectProgress;
        public TextView subjectNameText;
        public TextView progressText;
        public ReportCardViewHolder(View view) {
            super(view);

            subjectImage = view.findViewById(R.id.subImg);
            graduationImage = view.findViewById(R.id.graduation);
            subjectProgress = view.findViewById(R.id.subjectProgress);
            subjectNameText = view.findViewById(R.id.subjectName);
            progressText = view.findViewById(R.id.progress);
        }
    }


    @Override
    public void onBindViewHolder(ReportCardViewHolder holder, final int position) {
        final Subject subject = reports.get(position);

        Glide.with(context)
                .load(subject.getSubjectImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.logo_watermark)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.logo_watermark))
                .into(holder.subjectImage);
        // Name, bar and label are set only when both progress and name are non-null; a row missing
        // either keeps the layout's defaults. For example, progress 45 sets the bar to 45 and the
        // label to "45 %".
        if (subject.getMasteredProgress() != null) {
            if (subject.getSubjectName() != null) {
                holder.subjectNameText.setText(subject.getSubjectName());
                holder.subjectProgress.setProgress(subject.getMasteredProgress());
                holder.progressText.setText(subject.getMasteredProgress()+" %");
            }
        }
        // The badge is only made visible here, for progress of exactly 100; in every other case it
        // keeps whatever state the layout gives it.
        if (subject.getMasteredProgress() != null) {
            if (subject.getMasteredProgress() == 100) {
                holder.graduationImage.setVisibility(View.VISIBLE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A progress above 100 matches neither branch, so the tap does nothing. position
                // is final, so the listener sends the position bound here.
                if (subject.getMasteredProgress() != null && subject.getMasteredProgress() < 100) {
                    Intent intent = new Intent(context, ReportCardDetailActivity.class);
                    // Putting the list as a Parcelable extra requires each Subject to be
                    // Parcelable; the receiving screen gets the full list and picks its row with
                    // "pos".
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) reports);
                    intent.putExtra("pos", position);
                    context.startActivity(intent);
                }else if (subject.getMasteredProgress() != null && subject.getMasteredProgress() == 100){
                    Intent intent = new Intent(context, CertificateActivity.class);
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) reports);
                    intent.putExtra("pos", position);
                    context.startActivity(intent);
                }
            }
        });
    }
    public ReportCardAdapter(List<Subject> reports, Context context) {
        this.context = context;
        this.reports = reports;
    }
}
