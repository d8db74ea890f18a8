/*
 * Tests SubjectAnalyticsActivity, which shows a subject's latest assessment. dashboardSubject
 * reads a student's dashboard subjects through the app's own Retrofit ApiService. It is public
 * because SubjectWisePerformanceActivityTest uses it too. open puts the subject into the intent as
 * Gson JSON, together with its name and image, and the tests assert right after setup without
 * waiting. One test checks the chapter, date, counts, accuracy text and pie value; the other
 * expects a subject with no assessment to show the notice.
 */
package com.zenriro.pieparent.activities.subject_analytics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.dashboard.DashboardSubject;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SubjectAnalyticsActivityTest extends StandInTest {

    /** A subject of the student's home dashboard, as HomeFragment holds it (from getDashboard). */
    public static DashboardSubject dashboardSubject(int studentId, int index) throws Exception {
        // execute runs the call on the calling thread and returns the response directly. An index
        // past the list fails here, in get, with IndexOutOfBoundsException.
        return RetrofitClient.createClient().create(ApiService.class).getDashboard(studentId).execute()
                .body().getData().getDashboardSubjects().get(index);
    }

    /** The tile "Latest Assessment Report" with the selected subject, as HomeFragment sends it. */
    private static SubjectAnalyticsActivity open(DashboardSubject subject) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectAnalyticsActivity.class);
        // The asserts follow setup with no wait, so the activity is expected to draw the report
        // from this JSON extra and need no further request.
        intent.putExtra("subject", new Gson().toJson(subject));
        intent.putExtra("SUBJECTNAME", subject.getSubjectName());
        intent.putExtra("subjectImg", subject.getSubjectImage());
        return Robolectric.buildActivity(SubjectAnalyticsActivity.class, intent).setup().get();
    }

    private static String text(SubjectAnalyticsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLatestTestOfTheSubjectWithItsAccuracyPie() throws Exception {
        // student 101's latest Mathematics assessment: "Knowing Our Numbers" on 2024-05-09, 9 of 10
        SubjectAnalyticsActivity activity = open(dashboardSubject(101, 0));
        assertEquals("Knowing Our Numbers", text(activity, R.id.chapterName));
        assertEquals("09 May 2024", text(activity, R.id.testDate));
        assertEquals("9", text(activity, R.id.correctCount));
        assertEquals("1", text(activity, R.id.incorrectCount));
        // 9 correct of 10 answers gives 90.0. The shown text adds " % " after the number, with
        // both spaces.
        assertEquals("90.0 % ", text(activity, R.id.accuracy));
        PieChart pie = activity.findViewById(R.id.progressBarChart);
        // The pie's first entry holds the same 90 as the accuracy text.
        assertEquals(90f, pie.getData().getDataSet().getEntryForIndex(0).getY(), 0f);
    }

    @Test
    public void aSubjectWithoutAssessmentShowsTheNotice() throws Exception {
        SubjectAnalyticsActivity activity = open(dashboardSubject(201, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.subjectReportLayout).getVisibility());
    }
}
