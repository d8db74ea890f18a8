/*
 * Binds each TestStatus entry to a guide_layout row that shows its icon and label, and turns a row
 * tap into a delayed call to the GuidelineClickListener. The adapter keeps a reference to the
 * caller's list rather than a separate list, so changes the host makes to it show up in later
 * counts and binds. Each tap waits 200 ms on a Handler before dispatchClick passes the position on
 * to the listener.
 */
package com.zenriro.pieparent.activities.guideline.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.guideline.GuidelineClickListener;
import com.zenriro.pieparent.bean.test.TestStatus;

import java.util.List;

public class GuidelineAdapter extends RecyclerView.Adapter<GuidelineAdapter.GuidelineViewHolder> {

    private Context context;
    private List<TestStatus> items;
    private View inflatedView;
    private GuidelineClickListener clickListener;

    public GuidelineAdapter(Context context, List<TestStatus> items, GuidelineClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Posts to a new Handler with a 200 ms delay, so the listener runs later on the thread that
     * created the Handler, not inside the click itself.
     */
    private void scheduleClick(int position, View view) {
        new Handler().postDelayed(() -> dispatchClick(position), 200);
    }

    private void dispatchClick(int position) {
        clickListener.onGuideClick(position);
    }

    @Override
    public void onBindViewHolder(GuidelineViewHolder holder, int position) {

        TestStatus guide = items.get(position);

        // The iconRes field is passed as an image resource id, so it must hold a valid drawable id.
        holder.image.setImageResource(guide.getIconRes());
        holder.title.setText(guide.getLabel());

        // The tap listener keeps the position given to this bind call and forwards that number.
        holder.itemView.setOnClickListener(v -> scheduleClick(position, v));
    }

    @Override
    public GuidelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_layout, parent, false);
        return new GuidelineViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size, so the count matches what onBindViewHolder can index.
        return items.size();
    }

    public class GuidelineViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView image;

        public GuidelineViewHolder(View itemView) {
            super(itemView);
            // Looked up on the layout just inflated by onCreateViewHolder
            title = inflatedView.findViewById(R.id.title);
            image = inflatedView.findViewById(R.id.image);

        }
    }
}
