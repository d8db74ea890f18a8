/*
 * Tests ReportCardFragment, the subject-list page of ReportTabsFragment, and holds the helpers
 * other report card tests import. openTabs hosts a fresh ReportTabsFragment for a student, page
 * waits for a tab page of a given type, laidOut forces a list to make its rows, and text reads a
 * row's label. Each test opens the tabs anew, after changing records on the test server where the
 * case needs it, then waits for the load before asserting.
 */
package com.zenriro.pieparent.activities.total_material_covered.analytics;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ReportCardFragmentTest extends StandInTest {

    /** Home's page 2 (HomeActivity adds a new ReportTabsFragment) for a student signed in with login type S. */
    public static AppCompatActivity openTabs(int studentId) {
        // Clearing the cached report cards makes every opening fetch them again instead of reusing
        // an earlier test's data.
        AppDataCache.getInstance().setReportCards(null);
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        // The login type and student id are stored before the fragment is added, so they are in
        // place when it starts loading.
        prefs.putString("LOGIN_TYPE", "S");
        prefs.putInt("student_id", studentId);
        // A plain AppCompatActivity hosts the fragment, so no home-screen code runs around it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so it is attached when openTabs returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReportTabsFragment()).commitNow();
        return host;
    }

    /** The tab page of that type, once the pager has made it. */
    public static <T extends Fragment> T page(AppCompatActivity host, Class<T> type) throws InterruptedException {
        // The tabs fragment is the first fragment of the host; its pages live in its child
        // fragment manager.
        Fragment tabs = host.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> tabs.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        // findFirst cannot come back empty here, because the wait above has already seen a match.
        return type.cast(tabs.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    public static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // measure(0, 0) passes unspecified sizes, and layout then gives a fixed 1000 by 2000 box,
        // which is enough for the rows these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheChildsSubjectsWithMasteredProgressAndTheInfoSheet() throws Exception {
        // student 101 (class 6) took the assessment of 1 of the 2 chapters of each subject
        AppCompatActivity host = openTabs(101);
        waitFor(() -> host.findViewById(R.id.subjectRecycler) != null
                && ((RecyclerView) host.findViewById(R.id.subjectRecycler)).getAdapter() != null);
        RecyclerView list = laidOut(host.findViewById(R.id.viewpager), R.id.subjectRecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Mathematics", text(list.getChildAt(0), R.id.subjectName));
        // The row's progress has no trailing space, unlike the detail screen's.
        assertEquals("50 %", text(list.getChildAt(0), R.id.progress));
        assertEquals("Science", text(list.getChildAt(1), R.id.subjectName));

        // The info button opens a bottom sheet added under the tag ActionBottomDialog.
        host.findViewById(R.id.fabLogs).performClick();
        // The sheet is shown asynchronously, so both the fragment and its view are waited for.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog") != null
                && host.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog").getView() != null);
        Fragment sheet = host.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog");
        assertEquals(host.getString(R.string.fab_material_msg), text(sheet.getView(), R.id.tvTextMsg));
    }

    @Test
    public void aServerErrorHidesTheLoadingDialog() throws Exception {
        // Only the report card request fails, with status 500 and an empty JSON body.
        server.answerFirst("GET", "/parent/report_card", req -> {
            req.status(500);
            return "{}";
        });
        ReportCardFragment reportCard = page(openTabs(101), ReportCardFragment.class);
        waitFor(() -> reportCard.progressDialog != null && !reportCard.progressDialog.isShowing());
    }

    @Test
    public void aReportCardWithoutSubjectsShowsTheNotice() throws Exception {
        // Moving the student to another class id leaves the report card without subjects.
        server.find("students", "studentId", 101).addProperty("classId", 99);
        AppCompatActivity host = openTabs(101);
        waitFor(() -> host.findViewById(R.id.subjectRecycler) != null);
        RecyclerView list = host.findViewById(R.id.subjectRecycler);
        // The notice is looked up beside the list, in the list's parent.
        View notice = ((View) list.getParent()).findViewById(R.id.notice);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        // No adapter is set when there are no subjects; only the notice shows.
        assertEquals(null, list.getAdapter());
    }
}
