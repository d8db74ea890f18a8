/*
 * Tests LearningPerformanceActivity, opened with no extras after PrefStore holds a registration id
 * and a student id. One test lays out the grid and checks its three content-type rows, the second
 * row's label and time, and the label naming the type with the most time. The other expects a
 * child with no learning time to see the notice, with the data layout gone.
 */
package com.zenriro.pieparent.activities.student_performance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LearningPerformanceActivityTest extends StandInTest {

    /** Home's learning-performance link starts the screen with no extras. */
    private static LearningPerformanceActivity open(int registrationId, int studentId) {
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", registrationId);
        prefs.putInt("student_id", studentId);
        return Robolectric.setupActivity(LearningPerformanceActivity.class);
    }

    @Test
    public void showsTheTimePerContentTypeAndNamesTheLargest() throws Exception {
        // student 101: 10 min of 2D video, 25 min of live video, 15 min reading chapters
        LearningPerformanceActivity activity = open(1, 101);
        RecyclerView grid = activity.findViewById(R.id.rvLearningPerformance);
        waitFor(() -> grid.getAdapter() != null);
        // A RecyclerView that was never measured and laid out has no child views. Without these
        // two calls, getChildAt below would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The second row is expected to be live video with 25 minutes, shown as "25 min 0 sec". Of
        // 10, 25 and 15 minutes, 25 is the largest, so tvWhichTypeLearner names live video.
        assertEquals("LV Video", ((TextView) grid.getChildAt(1).findViewById(R.id.tvLearnType)).getText().toString());
        assertEquals("25 min 0 sec", ((TextView) grid.getChildAt(1).findViewById(R.id.tvLearnTime)).getText().toString());
        assertEquals("LV Watched Video", ((TextView) activity.findViewById(R.id.tvWhichTypeLearner)).getText().toString());
    }

    @Test
    public void aChildWithoutLearningTimeGetsTheNotice() throws Exception {
        LearningPerformanceActivity activity = open(2, 201);
        View notice = activity.findViewById(R.id.tvNotice);
        // The notice shows once the load answers, so the test waits for it before checking that
        // llChildData is gone.
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.llChildData).getVisibility());
    }
}
