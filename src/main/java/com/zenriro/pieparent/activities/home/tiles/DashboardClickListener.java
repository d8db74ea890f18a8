/*
 * Callback for dashboard tile taps, given the tile's position and shown title.
 */
package com.zenriro.pieparent.activities.home.tiles;

public interface DashboardClickListener {

    void onItemClick(int position, String title);
}
