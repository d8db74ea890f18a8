/*
 * Looks up a menu row's label and icon views once, at construction. bind fills them for a
 * position, and getLabel returns the shown text, which MenuAdapter passes to its listener as the
 * title.
 */
package com.zenriro.pieparent.activities.home.tiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;

public class MenuViewHolder extends RecyclerView.ViewHolder {

    private TextView labelView;
    private ImageView iconView;


    public MenuViewHolder(View itemView) {
        super(itemView);

        labelView =  itemView.findViewById(R.id.listItemText);
        iconView =  itemView.findViewById(R.id.listItemImage);

    }

    public String getLabel()
    {
        return labelView.getText().toString();
    }

    public void bind(int iconId, String label) {
        iconView.setImageResource(iconId);
        labelView.setText(label);
    }
}
