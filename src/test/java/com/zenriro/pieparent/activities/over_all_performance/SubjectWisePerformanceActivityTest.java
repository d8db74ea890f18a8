/*
 * Drives SubjectWisePerformanceActivity under Robolectric. open stores a registration id in
 * PrefStore, fetches one student's first dashboard subject through
 * SubjectAnalyticsActivityTest.dashboardSubject, and starts the activity with that subject's id
 * and name as extras. One test waits for the pie's data and then checks the assessment and
 * practice counts, their percentages and one pie value. The other test expects a child with no
 * activity to see the notice, with the performance layout gone.
 */
package com.zenriro.pieparent.activities.over_all_performance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.subject_analytics.SubjectAnalyticsActivityTest;
import com.zenriro.pieparent.dashboard.DashboardSubject;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SubjectWisePerformanceActivityTest extends StandInTest {

    /** The tile "Subject Performance" for the first dashboard subject of the parent's student. */
    private SubjectWisePerformanceActivity open(int registrationId, int studentId) throws Exception {
        PrefStore prefs = PrefStore.getInstance();
        // init runs before any putInt. The registration id reaches the activity only through this
        // shared store, because open puts only the subject id and name in the intent.
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", registrationId);
        DashboardSubject subject = SubjectAnalyticsActivityTest.dashboardSubject(studentId, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectWisePerformanceActivity.class);
        // The id is put as an int. If the activity reads it with getIntExtra, an extra stored as
        // another type would come back as the default instead.
        intent.putExtra("SUBJECT_ID", (int) subject.getSubjectId());
        intent.putExtra("SUBJECTNAME", subject.getSubjectName());
        return Robolectric.buildActivity(SubjectWisePerformanceActivity.class, intent).setup().get();
    }

    private static String text(SubjectWisePerformanceActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSubjectsAssessmentAndPracticeCountsAndPie() throws Exception {
        // Mathematics (class 6) of parent 1: 1 of 2 chapter assessments, 2 of 3 topic practices
        SubjectWisePerformanceActivity activity = open(1, 101);
        PieChart pie = activity.findViewById(R.id.proBarChartAss);
        // The texts are read only after the pie has data, so every assert below sees the loaded
        // values rather than the initial layout.
        waitFor(() -> pie.getData() != null);
        assertEquals("1/2", text(activity, R.id.tvAssessment));
        // The percentages come from the counts above. 1 of 2 is 50.0, and 2 of 3 is 66.66…, shown
        // with one decimal as 66.7.
        assertEquals("Progress 50.0%", text(activity, R.id.tvAssessmentPer));
        assertEquals("2/3", text(activity, R.id.tvPractice));
        assertEquals("Progress 66.7%", text(activity, R.id.tvPracticePer));
        // The pie's second entry is expected to hold 2, the same number as the practice numerator
        // shown in tvPractice.
        assertEquals(2f, pie.getData().getDataSet().getEntryForIndex(1).getY(), 0f);
    }

    @Test
    public void aChildWithNoActivityInTheSubjectGetsTheNotice() throws Exception {
        SubjectWisePerformanceActivity activity = open(2, 201);
        View notice = activity.findViewById(R.id.tvNotice);
        // The visibility switch follows the load, so the test waits for the notice before checking
        // that llPerformance is gone.
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.llPerformance).getVisibility());
    }
}
