/*
 * Shows dashboard tiles from a list of DashboardItem, giving each one an icon, a title and a
 * background colour chosen by its position. A tap reads the title now on screen. Then, 200 ms
 * later and on the thread that handled the tap, it passes the position and that title to the
 * DashboardClickListener, which routes on the title. The adapter holds the caller's list object,
 * so the caller's later changes to that list appear after a notify call.
 */
package com.zenriro.pieparent.activities.home.tiles;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.home.DashboardItem;

import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder> {

    /**
     * Used only to resolve the tile background colours.
     */
    private Context context;
    private List<DashboardItem> items;
    private DashboardClickListener listener;
    /**
     * The item view most recently inflated in onCreateViewHolder. DashboardViewHolder's field
     * initializers look up their child views in it, so each holder must be built right after its
     * view is inflated.
     */
    private View inflatedView;

    public DashboardAdapter(Context context, List<DashboardItem> items, DashboardClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The listener call is delayed by 200 ms, presumably so the touch feedback can show first. The
     * title is read from the holder at the moment of the tap, so a rebind during the delay does
     * not change it.
     */
    private void dispatchClick(final int position, final DashboardViewHolder holder, View view) {
        final String title = holder.getTitle();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyListener(position, title);
            }
        }, 200);
    }

    private void notifyListener(int position, String title) {
        // Passes along the text shown on the tile when it was tapped, which the listener uses as
        // its routing key.
        listener.onItemClick(position, title);
    }

    @Override
    public void onBindViewHolder(DashboardViewHolder holder, final int position) {
        DashboardItem entry = items.get(position);
        holder.iconView.setImageResource(entry.getIconRes());
        holder.titleView.setText(entry.getTitle());
        // Positions 0 to 5 each get a fixed colour, one per tile HomeFragment builds. Reordering
        // those tiles moves their colours.
        if (position == 0) {
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.red_a100 ));
        }else if (position == 1) {
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.bg_screen4 ));
        }else if (position == 2) {
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.blue_a200));
        }else if (position == 3) {
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.bg_correct_color));
        }else if (position == 4) {
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.bottom_txt_color));
        }else if (position == 5) {
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.question_color));
        } else {
            // The layout gives no background; a recycled holder's colour is cleared.
            holder.backgroundView.setBackground(null);
        }

        // The position bound here is captured in the lambda and passed on with the title.
        holder.itemView.setOnClickListener(view -> dispatchClick(position, holder, view));
    }

    @Override
    public DashboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(parent.getContext());
        // Stored before the holder is built, because the holder's field initializers read this
        // field.
        inflatedView = inflater.inflate(R.layout.dash_layout, parent, false);
        return new DashboardViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Its field initializers run after super(itemView) and read the adapter's inflatedView. That
     * is the same view just passed in, so each holder finds its own title, icon and background.
     */
    public class DashboardViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView = inflatedView.findViewById(R.id.title);
        private ImageView iconView = inflatedView.findViewById(R.id.icon);
        private ImageView backgroundView = inflatedView.findViewById(R.id.ivView);

        public DashboardViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns the text on screen, which is the item title set in onBindViewHolder.
         */
        public String getTitle() {
            return titleView.getText().toString();
        }
    }
}
