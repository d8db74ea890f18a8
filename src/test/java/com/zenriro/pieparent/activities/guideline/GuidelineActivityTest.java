/*
 * Checks the guideline list: its adapter holds three guides, the second row carries the expected
 * title, and tapping that row shows a Coming soon toast.
 */
package com.zenriro.pieparent.activities.guideline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuidelineActivityTest {

    @Test
    public void listsThreeGuidesAndATapSaysComingSoon() {
        GuidelineActivity activity = Robolectric.setupActivity(GuidelineActivity.class);
        RecyclerView list = activity.findViewById(R.id.guide_list);
        // A RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Access To Advance Placement Courses",
                ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        list.getChildAt(1).performClick();
        // Advancing the main looper 500 ms lets posted or delayed click handling run before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }
}
