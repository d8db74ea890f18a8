/*
 * Shows one row per chapter with its question statistics: chapter name, correct, incorrect and
 * total counts, and an accuracy percentage. The adapter keeps the list reference it was given, so
 * the owning screen changes that same list and then calls notifyDataSetChanged. A tap on a row's
 * key-area text is passed to the OnItemClickListener supplied at construction, together with that
 * row's ChapterStats.
 */
package com.zenriro.pieparent.activities.Key_focus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.chapters.ChapterStats;

import java.util.ArrayList;
import java.util.List;

public class KeyFocusAdapter extends RecyclerView.Adapter<KeyFocusAdapter.KeyFocusViewHolder> {

    /**
     * The empty list is replaced by the caller's list in the constructor, so rows always mirror
     * whatever the owner puts into that list.
     */
    List<ChapterStats> items = new ArrayList<>();
    Context context;
    /**
     * Called on every key-area tap without a null check, so a non-null listener is expected.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ChapterStats chapterStats);
    }
    public KeyFocusAdapter(Context context, List<ChapterStats> items, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public void onBindViewHolder(KeyFocusViewHolder holder, int position) {
        ChapterStats itemData = items.get(position);
            holder.chapterText.setText(itemData.getChapterName());
            // The counts are concatenated with an empty string so that setText receives text; an
            // int passed to TextView.setText is read as a resource id instead.
            holder.correctText.setText(itemData.getNoOfCorrectQ()+"");
            holder.incorrectText.setText(itemData.getNoOfIncorrectQ()+"");
            holder.totalText.setText(itemData.getTotalQ()+"");
            // An accuracy of 75, for example, is shown as "75%".
            holder.accuracyText.setText(""+itemData.getAccuracy()+"%");

        // The listener is set again on each bind and captures the item being bound, so a recycled
        // holder reports the row it now shows.
        holder.keyAreaText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onItemClick(itemData);
            }
        });

    }

    @Override
    public KeyFocusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_key_focus, parent, false);
        return new KeyFocusViewHolder(view);

    }

    @Override
    public long getItemId(int position) {
        // The id of each item is its position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the position that
        // created it.
        return position;
    }

    public class KeyFocusViewHolder extends RecyclerView.ViewHolder  {

        public TextView chapterText, correctText, incorrectText, totalText, accuracyText, keyAreaText;

        public KeyFocusViewHolder(View itemView) {
            super(itemView);

            // These ids come from row_key_focus. keyAreaText is the view that receives the row's
            // click listener.
            chapterText = itemView.findViewById(R.id.chapterID);
            correctText = itemView.findViewById(R.id.correctID);
            incorrectText = itemView.findViewById(R.id.incorrectID);
            totalText = itemView.findViewById(R.id.totalID);
            accuracyText = itemView.findViewById(R.id.accuracyID);
            keyAreaText = itemView.findViewById(R.id.keyArea);
        }


    }
}
