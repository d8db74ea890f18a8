/*
 * Binds each Package to a row with its name, price and a check box, and turns check-box changes
 * into listener calls carrying the row's current position. The adapter keeps no checked state of
 * its own; the listener is the only place where checks are recorded.
 */
package com.zenriro.pieparent.activities.subscription_activity.subscription_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.packages2.Package;

import java.util.List;

/**
 * Lists the packages of the package dialog, each with a check box; checking or unchecking a row
 * is reported to the listener with its position.
 */
public class PackageSubscriptionAdapter extends RecyclerView.Adapter<PackageSubscriptionAdapter.PackageViewHolder> {

    private List<Package> packages;
    private Context context;
    private OnItemCheckListener listener;

    public interface OnItemCheckListener {
        void onItemChecked(int position, Package pkg);

        void onItemUnchecked(int position);
    }

    /**
     * The list is kept by reference, so the caller's later changes to it are what binding reads.
     */
    public PackageSubscriptionAdapter(List<Package> packages, Context context, OnItemCheckListener listener) {
        this.packages = packages;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.package_subscription_row, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        Package pkg = packages.get(position);
        holder.nameText.setText(pkg.getName());
        // A null price shows as empty text rather than "null".
        holder.priceText.setText(pkg.getPrice() == null ? "" : String.valueOf(pkg.getPrice()));
        // The old listener is removed before the reset. Otherwise setChecked(false) on a recycled
        // row would fire it and report an uncheck for the row's previous position.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Every bind starts unchecked, so a check does not survive a row being scrolled off and
        // bound again.
        holder.checkBox.setChecked(false);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // The position is read when the box changes, not captured at bind time, so it stays
            // correct after items move.
            int pos = holder.getAdapterPosition();
            if (checked) {
                listener.onItemChecked(pos, packages.get(pos));
            } else {
                listener.onItemUnchecked(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView nameText;
        TextView priceText;

        public PackageViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.packageCheck);
            nameText = itemView.findViewById(R.id.packageName);
            priceText = itemView.findViewById(R.id.packagePrice);
        }
    }
}
