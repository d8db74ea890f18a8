/*
 * Callback for menu row taps, given the row's position and shown label.
 */
package com.zenriro.pieparent.activities.home.tiles;

public interface MenuClickListener {

    void onMenuItemClick(int position, String title);
}
