/*
 * Exercises AnalyticsFragment, one tab page of ReportTabsFragment, using the helpers of
 * ReportCardFragmentTest to open the tabs, find a page, lay out a list and read row text. The
 * tests cover a chapter's topic list and the detail screen a topic opens. They also cover clearing
 * the list when a later chapter choice meets an ended subscription, hiding the loading dialog
 * after a server error, and the expired-subscription dialog leading to the package screen. Each
 * case is set up by editing records on the test server, either before the screen asks for them or
 * between two of its requests.
 */
package com.zenriro.pieparent.activities.total_material_covered.analytics;

import static com.zenriro.pieparent.activities.total_material_covered.analytics.ReportCardFragmentTest.laidOut;
import static com.zenriro.pieparent.activities.total_material_covered.analytics.ReportCardFragmentTest.openTabs;
import static com.zenriro.pieparent.activities.total_material_covered.analytics.ReportCardFragmentTest.page;
import static com.zenriro.pieparent.activities.total_material_covered.analytics.ReportCardFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.total_material_covered.AnalyticsDetailActivity;
import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class AnalyticsFragmentTest extends StandInTest {

    /** The first chapter's topic list, once it has its adapter, laid out. */
    private static RecyclerView topicsShown(AppCompatActivity host) throws Exception {
        // The list view only exists once the pager has made the page, and its adapter is set after
        // the data arrives, so both are waited for.
        waitFor(() -> host.findViewById(R.id.selectedChapterRecycler) != null
                && ((RecyclerView) host.findViewById(R.id.selectedChapterRecycler)).getAdapter() != null);
        return laidOut(host.findViewById(R.id.viewpager), R.id.selectedChapterRecycler);
    }

    @Test
    public void aChaptersTopicsShowTheirAccuracyAndATopicOpensItsPie() throws Exception {
        // student 101, Mathematics, first chapter "Knowing Our Numbers": one practice of
        // "Comparing Numbers" with 4 of 5 right
        AppCompatActivity host = openTabs(101);
        RecyclerView topics = topicsShown(host);
        // The first chapter has two topics; the one with the single practice comes first.
        assertEquals(2, topics.getAdapter().getItemCount());
        assertEquals("Comparing Numbers", text(topics.getChildAt(0), R.id.chapterName));

        topics.getChildAt(0).performClick();
        // The recorded intent is replayed into a freshly built AnalyticsDetailActivity so that the
        // screen receives the extras the click sent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        AnalyticsDetailActivity detail = Robolectric.buildActivity(AnalyticsDetailActivity.class, intent).setup().get();
        assertEquals("Mathematics", ((TextView) detail.findViewById(R.id.subjectName)).getText().toString());
        assertEquals("4", ((TextView) detail.findViewById(R.id.correctCount)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.incorrectCount)).getText().toString());
        // Accuracy is 4 right out of 4 + 1 answered, giving 80, written with a trailing space.
        assertEquals("80 % ", ((TextView) detail.findViewById(R.id.accuracy)).getText().toString());
        PieChart pie = detail.findViewById(R.id.performancePie);
        // Entry 1 of the pie is 20, the part left over from 80 accuracy.
        assertEquals(20f, pie.getData().getDataSet().getEntryForIndex(1).getY(), 0f);
    }

    @Test
    public void aSecondChapterRefusedLeavesNoTopicsOfTheFirst() throws Exception {
        AppCompatActivity host = openTabs(101);
        RecyclerView topics = topicsShown(host);
        // getChildCount counts laid-out rows, so the zero asserted at the end shows the old rows
        // were removed.
        assertEquals(2, topics.getChildCount());

        // the subscription ends before the parent picks the second chapter, "Fractions"
        server.find("subscriptions", "studentId", 101).addProperty("expiryDate", "2020-01-01");
        Spinner chapters = host.findViewById(R.id.chapterSpinner);
        // The spinner reports a new selection to its listener during layout, so setSelection is
        // followed by a measure and a layout.
        chapters.setSelection(1);
        chapters.measure(0, 0);
        chapters.layout(0, 0, 1000, 100);
        // The refusal comes as an AlertDialog; seeing it shows the answer for the second chapter
        // has arrived.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Running the main looper for 100 ms lets posted work, such as the list update, finish
        // before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // No rows left means the first chapter's topics were cleared rather than left beside the
        // refusal.
        assertEquals(0, topics.getChildCount());
    }

    @Test
    public void aServerErrorOnTheSubjectsHidesTheLoadingDialog() throws Exception {
        // The report card request is answered with status 500 and an empty JSON object.
        server.answerFirst("GET", "/parent/report_card", req -> {
            req.status(500);
            return "{}";
        });
        AnalyticsFragment analytics = page(openTabs(101), AnalyticsFragment.class);
        // The test passes only if the dialog was created and is no longer showing after the failed
        // request.
        waitFor(() -> analytics.progressDialog != null && !analytics.progressDialog.isShowing());
    }

    @Test
    public void anEndedSubscriptionOffersThePackages() throws Exception {
        // Ending the subscription before the tabs open means the very first load meets it.
        server.find("subscriptions", "studentId", 101).addProperty("expiryDate", "2020-01-01");
        AppCompatActivity host = openTabs(101);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Subscription Expired!",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button is the one expected to lead to the package list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent in place, so the assertion below can still
        // take it with getNextStartedActivity.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(TotalPackageActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
