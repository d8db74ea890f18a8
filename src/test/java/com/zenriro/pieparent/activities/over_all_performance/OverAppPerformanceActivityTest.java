/*
 * Opens the overall-performance screen for a parent id stored in preferences, then checks the
 * counts, percentages and pie of one parent and the notice for a parent with no activity.
 */
package com.zenriro.pieparent.activities.over_all_performance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.github.mikephil.charting.charts.PieChart;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OverAppPerformanceActivityTest extends StandInTest {

    /**
     * The parent id is read from preferences, so it is stored after `init` and before the activity
     * starts.
     */
    private OverAppPerformanceActivity openFor(int registrationId) {
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", registrationId);
        return Robolectric.setupActivity(OverAppPerformanceActivity.class);
    }

    private static String text(OverAppPerformanceActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheChildsCountsAndPie() throws Exception {
        // parent 1's children have done 3 of 6 assessments, 3 of 7 practice sets, watched 3 of 3
        // released videos and read 2 of 4 chapters (stubs/backend/data.json)
        OverAppPerformanceActivity activity = openFor(1);
        PieChart pie = activity.findViewById(R.id.proBarChart);
        // The pie's data is set when the answer arrives, and all text assertions wait for that.
        waitFor(() -> pie.getData() != null);

        assertEquals("3/6", text(activity, R.id.tvAssessment));
        // 3 of 6 is 0.5, which shows with one decimal as 50.0.
        assertEquals("Progress 50.0%", text(activity, R.id.tvAssessmentPer));
        assertEquals("3/7", text(activity, R.id.tvPractice));
        // 3 of 7 is 42.857, which is rounded to one decimal as 42.9.
        assertEquals("Progress 42.9%", text(activity, R.id.tvPracticePer));
        assertEquals("2/4", text(activity, R.id.tvReadChapter));
        assertEquals(4, pie.getData().getDataSet().getEntryCount());
        // The pie has four entries, and the one at index 3 is 2, the same as the 2 chapters read.
        assertEquals(2f, pie.getData().getDataSet().getEntryForIndex(3).getY(), 0f);
    }

    @Test
    public void aChildWithNoActivityGetsTheNotice() throws Exception {
        OverAppPerformanceActivity activity = openFor(2);
        View notice = activity.findViewById(R.id.tvNotice);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        // With no activity, the notice is shown and the main content layout is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.llParent).getVisibility());
    }
}
