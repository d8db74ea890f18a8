/*
 * Opens the weekly detail with the extras a dashboard row sends, waits for the seven day entries,
 * then taps a day. It checks that the no-data notice hides and that the first topic's name,
 * percentage and progress bar match the server's week report.
 */
package com.zenriro.pieparent.activities.new_key_focus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class NewKeyFocusDetailTest extends StandInTest {

    @Test
    public void showsEachDaysTopicProgressOfTheWeek() throws Exception {
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        // The student id comes from preferences, not from the intent, so it has to be stored
        // before the activity starts.
        prefs.putInt("student_id", 101);
        // the extras a dashboard row sends (ChapterAdapter): chapter 111 in the week of Thursday 2 May 2024
        Intent row = new Intent(RuntimeEnvironment.getApplication(), NewKeyFocusDetail.class)
                .putExtra("chapterId", Integer.valueOf(111)).putExtra("chapName", "Knowing Our Numbers")
                .putExtra("chapImg", server.url() + "/learning/chapters/111.png").putExtra("subName", "Mathematics")
                .putExtra("date", "02-05-2024");
        NewKeyFocusDetail activity = Robolectric.buildActivity(NewKeyFocusDetail.class, row).setup().get();
        RecyclerView days = activity.findViewById(R.id.dayRecycler);
        View noData = activity.findViewById(R.id.textViewNoData);

        // The week always shows seven day entries, and the test waits until they are all there.
        waitFor(() -> days.getAdapter().getItemCount() == 7);
        assertEquals(View.VISIBLE, noData.getVisibility()); // nothing practised on Monday
        // Idles a frame so the day rows exist before `getChildAt(2)` is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        days.getChildAt(2).findViewById(R.id.dayName).performClick(); // Wednesday 1 May
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Picking a day that has data hides the no-data notice.
        assertEquals(View.GONE, noData.getVisibility());
        View topic = ((RecyclerView) activity.findViewById(R.id.progreeRecycler)).getChildAt(0);
        assertEquals("Comparing Numbers", ((TextView) topic.findViewById(R.id.textViewTopic)).getText().toString());
        assertEquals("80%", ((TextView) topic.findViewById(R.id.textViewPer)).getText().toString());
        // The progress bar is set to the same value as the percentage text, 80.
        assertEquals(80, ((ProgressBar) topic.findViewById(R.id.progressBar)).getProgress());
    }
}
