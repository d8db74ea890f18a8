/*
 * Hosts the activity-logs fragment in a plain AppCompatActivity and checks the assessment and
 * practice lists, the detail intent sent when a row is tapped, and the help sheet on the second
 * tab. It also checks the toast for a child with no activity, the notice shown on errors, and that
 * removing the fragment before the answer arrives shows no toast. `open` clears the cached logs,
 * stores the login type and student id, and adds the fragment synchronously; `frame` idles the
 * main looper so views get laid out.
 */
package com.zenriro.pieparent.activities.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LogsFragmentTest extends StandInTest {

    /** Home's "Activity Logs" page, hosted as HomeActivity's pager hosts it, for a signed-in child. */
    private AppCompatActivity open(String loginType, int studentId) {
        // Both cached log lists are cleared first, so each `open` starts with no logs cached from
        // an earlier open.
        AppDataCache.getInstance().setAssessmentLogs(null);
        AppDataCache.getInstance().setPracticeLogs(null);
        PrefStore prefs = PrefStore.getInstance();
        // `init` runs before the puts so that the values are written to this application's
        // preferences.
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putString("LOGIN_TYPE", loginType);
        prefs.putInt("student_id", studentId);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // `commitNow` attaches the fragment synchronously, so its views exist when `open` returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LogsFragment()).commitNow();
        frame();
        return host;
    }

    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsAssessmentAndTestLogsOpensADetailAndExplainsTheTab() throws Exception {
        AppCompatActivity host = open("S", 101);
        RecyclerView assessments = host.findViewById(R.id.rvAssessmentLogs);
        RecyclerView practice = host.findViewById(R.id.testLogsRecycler);
        waitFor(() -> assessments.getAdapter() != null);
        // The assessment list has three rows, and the practice list fills from the same reply with
        // two rows.
        assertEquals(3, assessments.getAdapter().getItemCount());
        assertEquals(2, practice.getAdapter().getItemCount()); // the Test Logs tab shows the same answer's practice
        // The adapter may be set before its rows are laid out; idling one frame lets
        // `getChildAt(0)` return the first row.
        frame();
        View row = assessments.getChildAt(0);
        assertEquals("Knowing Our Numbers", text(row, R.id.chapter));
        assertEquals("Mathematics", text(row, R.id.topic));
        assertEquals("02 May 2024", text(row, R.id.date));
        row.performClick();
        // Tapping a row starts the detail screen with activity type "Assessment" and the row's
        // assessment id, the extras that the detail test's `open` also sends.
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(AssessmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Assessment", detail.getStringExtra("activityType"));
        assertEquals("1", detail.getStringExtra("assessId"));

        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The help button shows different text on each page. The pager is moved to page 1 first,
        // so the sheet should show the practice message.
        host.findViewById(R.id.fabLogs).performClick();
        frame();
        // The sheet is found by the tag it is shown with, after a frame has let the fragment
        // transaction run.
        DialogFragment sheet = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog");
        assertEquals(host.getString(R.string.fab_practice_msg), text(sheet.getView(), R.id.tvTextMsg));
    }

    @Test
    public void aChildWithoutActivityThroughTheKidsClientIsAskedForMore() throws Exception {
        open("C", 201);
        waitFor(() -> "Your child need to perform more activity".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anErrorOrAnAnswerWithoutStatusClosesTheLoaderAndShowsTheNotice() throws Exception {
        server.answerFirst("GET", "/parent/activity_logs", req -> { req.status(500); return "{}"; });
        // The recycler's parent is used as the fragment's content view, so the notice is looked up
        // under it rather than across the whole host.
        View failed = (View) open("S", 101).findViewById(R.id.rvAssessmentLogs).getParent();
        waitFor(() -> failed.findViewById(R.id.notice).getVisibility() == View.VISIBLE);
        // The notice must appear and the loader must close in both the error case and the
        // no-status case.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        server.answerFirst("GET", "/parent/activity_logs", req -> "{}");
        View empty = (View) open("S", 101).findViewById(R.id.rvAssessmentLogs).getParent();
        waitFor(() -> empty.findViewById(R.id.notice).getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingBeforeTheAnswerComesIsNoCrash() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // The server's answer blocks on the latch for up to five seconds, so the fragment can be
        // removed while its request is still open.
        server.answerFirst("GET", "/parent/activity_logs", req -> { left.await(5, TimeUnit.SECONDS); return "{\"status\":-1}"; });
        AppCompatActivity host = open("C", 201);
        // The fragment is removed with `commitNow` before the latch is released. The answer
        // therefore arrives after the fragment is gone.
        host.getSupportFragmentManager().beginTransaction().remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
        left.countDown();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The loader still closes, but no toast is shown, so the late answer is not turned into a
        // message on a removed fragment.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
