/*
 * Opens the assessment/practice detail screen with the extras a log row sends, then checks the
 * counts, accuracy and pie the server answer fills in. It also checks that a server error closes
 * the loader and shows an alert, and that an answer without a status just closes the loader.
 * `open` builds the intent; `text` reads a view's text.
 */
package com.zenriro.pieparent.activities.logs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AssessmentDetailActivityTest extends StandInTest {

    /** Opens the detail as a row of the assessment or test logs does. */
    private AssessmentDetailActivity open(String type, String idExtra, String id, String chapter) {
        // The id goes under a different key for each type: "assessId" for an assessment and
        // "practiceId" for a practice. The caller passes the key that matches the type.
        Intent row = new Intent(RuntimeEnvironment.getApplication(), AssessmentDetailActivity.class)
                .putExtra("activityType", type).putExtra(idExtra, id).putExtra("chapterName", chapter)
                .putExtra("subjectName", "Mathematics").putExtra("subjectImg", server.url() + "/learning/chapters/111.png");
        return Robolectric.buildActivity(AssessmentDetailActivity.class, row).setup().get();
    }

    private static String text(AssessmentDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCountsAccuracyAndPieOfAnAssessmentAndOfAPractice() throws Exception {
        AssessmentDetailActivity assessment = open("Assessment", "assessId", "1", "Knowing Our Numbers");
        // The counts arrive asynchronously, so the test waits for the correct count before it
        // asserts anything else.
        waitFor(() -> text(assessment, R.id.correctCount).equals("8"));
        assertEquals("Assessment Detail", text(assessment, R.id.tvTitle));
        assertEquals("Knowing Our Numbers", text(assessment, R.id.chapterName));
        assertEquals("2", text(assessment, R.id.incorrectCount));
        // The expected text matches the format exactly, including the space before the percent
        // sign and the trailing space. 8 correct and 2 incorrect give 8 of 10, which is 80.
        assertEquals("80 % ", text(assessment, R.id.accuracy));
        PieChart pie = assessment.findViewById(R.id.performancePie);
        assertEquals(2, pie.getData().getDataSet().getEntryCount());

        AssessmentDetailActivity practice = open("Practice", "practiceId", "2", "Fractions");
        waitFor(() -> text(practice, R.id.correctCount).equals("3"));
        assertEquals("Practice Detail", text(practice, R.id.tvTitle));
        assertEquals("60 % ", text(practice, R.id.accuracy));
    }

    @Test
    public void aServerErrorClosesTheLoaderUnderTheAlertAndAnAnswerWithoutStatusJustClosesIt() throws Exception {
        // `answerFirst` replaces only the first GET to this path with a 500 reply, so the practice
        // request later in the test still gets the override set up for it.
        server.answerFirst("GET", "/parent/assessment_detail", req -> { req.status(500); return "{}"; });
        AssessmentDetailActivity failed = open("Assessment", "assessId", "1", "Knowing Our Numbers");
        // `loadingDialog` is read straight off the activity. Once it is closed, the latest dialog
        // is the alert that the error opened on top of it.
        waitFor(() -> !failed.loadingDialog.isShowing());
        assertEquals("No data available , please try again later", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());

        // The reply "{}" has no status field at all, which is the case the second half covers.
        server.answerFirst("GET", "/parent/practice_detail", req -> "{}");
        AssessmentDetailActivity empty = open("Practice", "practiceId", "2", "Fractions");
        // For a reply without status, only the loader closing is checked; no alert text is
        // asserted.
        waitFor(() -> !empty.loadingDialog.isShowing());
    }
}
