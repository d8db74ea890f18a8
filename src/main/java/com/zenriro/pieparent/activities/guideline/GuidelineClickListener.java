/*
 * Lets the guide list adapter report a tapped row's position to its host.
 */
package com.zenriro.pieparent.activities.guideline;

public interface GuidelineClickListener {
    void onGuideClick(int position);
}
