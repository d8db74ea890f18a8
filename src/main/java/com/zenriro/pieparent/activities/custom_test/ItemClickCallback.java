/*
 * Single-method callback that reports the position of a clicked list item.
 */
package com.zenriro.pieparent.activities.custom_test;

public interface ItemClickCallback {
    void onItemClick(int position);
}
