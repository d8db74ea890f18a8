/*
 * Binds a list of RegistrationForm items to chapter tiles. Each row shows the item's name and an
 * image loaded by Glide, and tapping the image opens ChapterPerformedActivity with the whole item
 * as the "SUBJECT_ID" extra. The list is kept by reference, so the RecyclerView sees changes only
 * after a notify call.
 */
package com.zenriro.pieparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.chapter_performed.ChapterPerformedActivity;
import com.zenriro.pieparent.bean.RegistrationForm;
import com.zenriro.pieparent.util.AppLogger;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    public Context context;
    private List<RegistrationForm> items;

    public ChapterAdapter(List<RegistrationForm> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is just the position, so it does not follow an item if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is never recycled into a different position.
     * onCreateViewHolder ignores the type and inflates the same row layout every time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder chapterHolder, int position) {
        final RegistrationForm subject = items.get(position);
        // Only a non-null path is trimmed. A null path reaches Glide as a null model, and Glide
        // then shows the fallback drawable.
        String image = subject.imgPath;
        if (image != null) {
            image = image.trim();
        }

        AppLogger.logDebug("size>>", items.size() + "");

        // Any exception from the image load is printed and swallowed, after the title is set, and
        // the click listener below is still attached.
        try {
            chapterHolder.titleText.setText(subject.name);
            // High priority, centre crop, and the watermark logo as the fallback when the model is
            // null.
            com.bumptech.glide.Glide.with(this.context).load(image).apply(new com.bumptech.glide.request.RequestOptions().priority(Priority.HIGH).fallback(com.zenriro.pieparent.R.drawable.logo_watermark_s).centerCrop()).into(chapterHolder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        chapterHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChapterPerformedActivity.class);
                // The whole RegistrationForm travels in the Intent, so it must stay Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra("SUBJECT_ID", subject);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_any_row, parent, false);
        return new ChapterViewHolder(view);
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;

        public ChapterViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.sub_img);
            titleText = view.findViewById(R.id.title);
        }
    }
}
