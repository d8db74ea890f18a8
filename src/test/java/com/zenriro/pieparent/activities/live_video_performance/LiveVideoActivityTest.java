/*
 * Seeds two live classes for the current month and one watch record into the server's data, then
 * stores the registration id and class name the login would store. It opens the live class screen
 * as Home's Mathematics tile does. The checks cover the released and attended counts, each row's
 * title, length and watched time, and the notice shown when the year or month chosen has no
 * classes. Dates come from LocalDate.now(), so the data always falls in the month the screen opens
 * on.
 */
package com.zenriro.pieparent.activities.live_video_performance;

import static com.zenriro.standin.StandInServer.obj;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;

public class LiveVideoActivityTest extends StandInTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMonthsLiveClassesWatchedOrNotPerYearAndMonth() throws Exception {
        // two Class 6 Mathematics live classes released this month, the first watched for 30 minutes by child 101
        LocalDate today = LocalDate.now();
        // The first class is dated the 1st of this month and the second today, so both stay in the
        // current month whatever day the test runs.
        server.records("videos").add(obj("videoId", 90, "subjectId", 11, "chapterId", 111, "title", "Numbers Live", "live", true,
                "date", today.withDayOfMonth(1).toString(), "teacher", "Meera Iyer", "startTime", "10:00 AM", "endTime", "11:30 AM"));
        server.records("videos").add(obj("videoId", 91, "subjectId", 11, "chapterId", 112, "title", "Fractions Live", "live", true,
                "date", today.toString(), "teacher", "Meera Iyer", "startTime", "04:00 PM", "endTime", "04:45 PM"));
        // 1800 seconds is 30 minutes, which the first row shows as 30 mins 0 secs. The second
        // class has no watch record and reads Not Seen.
        server.records("videoWatches").add(obj("studentId", 101, "videoId", 90, "date", today.toString(), "seconds", 1800));
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", 1);
        prefs.putString("CLASS_NAME", "6"); // as the login stores it
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class)
                .putExtra("SUBJECT_ID", 11).putExtra("SUBJECTNAME", "Mathematics"); // as Home's "Live\nClasses\nAttend" tile
        LiveVideoActivity activity = Robolectric.buildActivity(LiveVideoActivity.class, tile).setup().get();
        View notice = activity.findViewById(R.id.tvNotice);

        // The counts are filled in after the network reply, so the test waits for the total before
        // checking the rest.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tvTotalClass).equals("Total Live Classes Released : 2 Video"));
        assertEquals("Student Attend Live Classes : 1 Video", text(activity.getWindow().getDecorView(), R.id.tvSeenClass));
        // A short idle lets the list bind its rows before getChildAt is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = activity.findViewById(R.id.rvLiveClasses);
        assertEquals("Mathematics (Numbers Live)", text(list.getChildAt(0), R.id.tvSubjectName));
        // 10:00 AM to 11:30 AM is 90 minutes, shown as 1 hrs 30 mins with a trailing space.
        assertEquals("1 hrs 30 mins ", text(list.getChildAt(0), R.id.tvTotalTime));
        assertEquals("30 mins 0 secs", text(list.getChildAt(0), R.id.tvTotalSeenTime));
        assertEquals("Not Seen", text(list.getChildAt(1), R.id.tvTotalSeenTime));

        // Both seeded classes are dated this year, so the other year has none and the notice
        // appears.
        activity.findViewById(R.id.rbTwoZero).performClick(); // last year
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.rbTwoOne).performClick(); // this year again
        waitFor(() -> notice.getVisibility() == View.GONE);
        // Chooses a month other than the current one: February in January, otherwise January. No
        // classes are seeded there, so the notice shows again.
        activity.findViewById(today.getMonthValue() == 1 ? R.id.choice_chip_feb : R.id.choice_chip_jan).performClick();
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
    }
}
