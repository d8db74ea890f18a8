/*
 * Opens the report card tabs for a student, taps a subject row and inspects the activity that the
 * row launches. tapSubject and text are shared with CertificateActivityTest, which takes the same
 * path to a different target. Here a subject with half its assessments done must open
 * ReportCardDetailActivity, showing its figures and pie chart.
 */
package com.zenriro.pieparent.activities.total_material_covered;

import static com.zenriro.pieparent.activities.total_material_covered.analytics.ReportCardFragmentTest.laidOut;
import static com.zenriro.pieparent.activities.total_material_covered.analytics.ReportCardFragmentTest.openTabs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReportCardDetailActivityTest extends StandInTest {

    /** Opens the report card of the student and taps the subject row; returns the intent the row sends. */
    static Intent tapSubject(int studentId, int row) throws Exception {
        AppCompatActivity host = openTabs(studentId);
        // The subject list lives in a tab page and gets its adapter only after the report card
        // loads, so both must exist before the list is laid out.
        waitFor(() -> host.findViewById(R.id.subjectRecycler) != null
                && ((RecyclerView) host.findViewById(R.id.subjectRecycler)).getAdapter() != null);
        // laidOut finds the list under the view pager and forces layout so the rows exist; row is
        // the child index clicked after that layout.
        laidOut(host.findViewById(R.id.viewpager), R.id.subjectRecycler).getChildAt(row).performClick();
        // getNextStartedActivity hands back, and removes, the intent Robolectric recorded for the
        // click.
        return shadowOf(host).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aSubjectUnderHundredPercentShowsItsFiguresAndPie() throws Exception {
        // Mathematics of student 101: 1 of 2 chapter assessments, 1 of 1 released video watched
        Intent intent = tapSubject(101, 0);
        assertEquals(ReportCardDetailActivity.class.getName(), intent.getComponent().getClassName());
        ReportCardDetailActivity detail = Robolectric.buildActivity(ReportCardDetailActivity.class, intent).setup().get();

        assertEquals("Mathematics", text(detail, R.id.subjectName));
        // The progress text keeps a trailing space after the percent sign; one of two assessments
        // gives 50.
        assertEquals("50 % ", text(detail, R.id.progress));
        assertEquals("Total Assessment : 2", text(detail, R.id.tvTotalChapter));
        assertEquals("1/2", text(detail, R.id.testCount));
        assertEquals("1/1", text(detail, R.id.videoCount));
        PieChart pie = detail.findViewById(R.id.reportSubjectPie);
        // Entry 1 of the pie's data set must be 50, the same share as the progress text.
        assertEquals(50f, pie.getData().getDataSet().getEntryForIndex(1).getY(), 0f);
    }
}
