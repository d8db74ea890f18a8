/*
 * Callback that DayAdapter fires with the tapped day's index, Monday being 0.
 */
package com.zenriro.pieparent.activities.new_key_focus;

public interface DayClickListener {

    public void onDaySelected(int position);

}
