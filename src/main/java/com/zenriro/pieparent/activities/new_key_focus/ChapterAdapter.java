/*
 * Shows one row per chapter, with the chapter name, the shared subject name and the chapter image
 * loaded through Glide, and opens NewKeyFocusDetail when a row is tapped. The list, subject name
 * and date come in through the constructor and are kept as given. A tap passes the chapter's id,
 * name and image, together with that subject name and date, as intent extras that
 * NewKeyFocusDetail reads back under the same keys.
 */
package com.zenriro.pieparent.activities.new_key_focus;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.weekly.SubjectChapter;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    private Context context;
    /**
     * Holds the caller's list object, not a copy; the dashboard passes its own chapter list, so
     * clearing or refilling that list changes what this adapter reports after the next notify.
     */
    List<SubjectChapter> chapters;
    /**
     * The same for every row: subjectName is shown in each item and, with date, forwarded to the
     * detail screen.
     */
    String subjectName, date;

    public ChapterAdapter(Context context, List<SubjectChapter> chapters, String subjectName, String date) {
        this.context = context;
        this.chapters = chapters;
        this.subjectName = subjectName;
        this.date = date;
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item layout and create the holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.key_chapter_adapter, parent, false);
        return new ChapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, final int position) {
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null to setText.
        holder.chapterName.setText(chapters.get(position).getChapterName() + "");
        holder.subjectName.setText(subjectName + "");


        // No placeholder or error image is set here, unlike the detail screen, so a failed load
        // leaves the view as the layout defines it.
        Glide.with(context)
                .load(chapters.get(position).getChapterImage())
                .into(holder.chapterImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // These extra keys must match the ones NewKeyFocusDetail.onCreate reads:
                // chapterId, chapName, chapImg, subName and date.
                Intent intent = new Intent(context, NewKeyFocusDetail.class);
                intent.putExtra("chapterId", chapters.get(position).getChapterId());
                intent.putExtra("chapName", chapters.get(position).getChapterName());
                intent.putExtra("chapImg", chapters.get(position).getChapterImage());
                intent.putExtra("subName", subjectName);
                intent.putExtra("date", date);
                context.startActivity(intent);


            }
        });


    }

    /**
     * Each position is its own view type, so a holder built for one row is only ever rebound to
     * that same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the layout again.
     */
    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        public ImageView chapterImage;
        private TextView chapterName, subjectName;


        public ChapterViewHolder(View itemView) {
            super(itemView);
            chapterImage = itemView.findViewById(R.id.chapterImg);
            chapterName = itemView.findViewById(R.id.chapterName);
            subjectName = itemView.findViewById(R.id.subjectName);
        }
    }

}
