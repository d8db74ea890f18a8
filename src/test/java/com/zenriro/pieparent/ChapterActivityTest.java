/*
 * Checks only that the chapter screen can be created, started and resumed, and that its layout
 * holds the chapter list.
 */
package com.zenriro.pieparent;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChapterActivityTest extends StandInTest {

    @Test
    public void opensWithItsPlaceholderChapters() {
        ChapterActivity activity = Robolectric.setupActivity(ChapterActivity.class);
        assertNotNull(activity.findViewById(R.id.chapterRecycle));
    }
}
