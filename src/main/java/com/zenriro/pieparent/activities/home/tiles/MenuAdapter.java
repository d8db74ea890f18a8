/*
 * Drives a fixed menu of four rows whose icons and labels are parallel arrays indexed by adapter
 * position. A tap paints the row with the nav_selector drawable. 200 ms later the highlight is
 * cleared and the position and the row's shown label go to the MenuClickListener.
 */
package com.zenriro.pieparent.activities.home.tiles;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;

public class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

    private MenuClickListener listener;
    /**
     * Parallel to labels: entry i's icon and entry i's label bind together. This array's length
     * sets the item count, so a shorter labels array would throw in onBindViewHolder.
     */
    private int[] iconIds = {R.drawable.ui_home, R.drawable.ui_my_pckg, R.drawable.ui_terms_n_cond, R.drawable.ui_log_out};
    private String[] labels;
    private View inflatedView;

    public MenuAdapter(MenuClickListener listener, Context context) {
        this.listener = listener;
        // Labels come from string resources, so the listener receives localized text rather than
        // fixed keys.
        labels = new String[]{context.getString(R.string.home), context.getString(R.string.my_package), context.getString(R.string.terms_condition), context.getString(R.string.logout)};
    }

    /**
     * The highlight is applied at once and removed in notifyListener just before the callback.
     * inflatedView only supplies a Resources object here.
     */
    private void onMenuClicked(MenuViewHolder holder, int position, View view) {
        new Handler().postDelayed(() -> notifyListener(holder, position), 200);

        holder.itemView.setBackground(inflatedView.getResources().getDrawable(R.drawable.nav_selector));
    }

    private void notifyListener(MenuViewHolder holder, int position) {
        holder.itemView.setBackground(null);
        listener.onMenuItemClick(position, holder.getLabel());
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        holder.bind(iconIds[position], labels[position]);
        holder.itemView.setOnClickListener(view -> onMenuClicked(holder, position, view));
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(parent.getContext());
        inflatedView = inflater.inflate(R.layout.menu_layout, parent, false);
        return new MenuViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }
}
