package com.zenriro.pieparent.listener;

/**
 * Told by a list adapter that its items changed, with the position (or count) it reports.
 */
public interface ItemSelectionListener {
    /**
     * The int may be a position or an item count, depending on the adapter.
     */
    void onItemSelected(int position);
}
