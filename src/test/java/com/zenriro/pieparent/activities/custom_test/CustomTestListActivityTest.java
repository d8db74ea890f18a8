package com.zenriro.pieparent.activities.custom_test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.custom_test.ui.CustomTestQuestionsActivity;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CustomTestListActivityTest extends StandInTest {

    /** Opens the list as "Previous Created" on the create screen does, for parent 1. */
    private CustomTestListActivity open(int subjectId) {
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomTestListActivity.class)
                .putExtra("SUBJECT_ID", subjectId).putExtra("SUBJECTNAME", "Mathematics");
        return Robolectric.buildActivity(CustomTestListActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheTestsAndOpensTheAnswersOfAnAttemptedOne() throws Exception {
        CustomTestListActivity activity = open(11);
        RecyclerView list = activity.findViewById(R.id.rvCustomTestList);
        waitFor(() -> list.getAdapter() != null);
        // The adapter is set once the reply arrives; 100 ms more lets the list lay out its rows,
        // so getChildAt finds them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View attempted = list.getChildAt(0), notAttempted = list.getChildAt(1);
        assertEquals("Attempted", text(attempted, R.id.tvTestStatus));
        assertEquals("Correct Answer : 1", text(attempted, R.id.tvCorrectAns));
        assertEquals("Wrong Answer : 1", text(attempted, R.id.tvWrongAns));
        assertEquals("2", text(attempted, R.id.tvTotalQus));
        assertEquals("Not Attempt", text(notAttempted, R.id.tvTestStatus));

        notAttempted.performClick();
        assertEquals("Your child Not Attempt This Test.", ShadowToast.getTextOfLatestToast());
        attempted.performClick();
        // The confirm dialog's yes button starts the question fetch, and the review screen
        // receives both questions as a parcelable list.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomTestQuestionsActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(2, review.getParcelableArrayListExtra("questionList").size());
    }

    @Test
    public void aRefusalWithoutAnErrorObjectIsShown() throws Exception {
        // Only the question fetch is overridden, so the list still loads, and its first row goes
        // through the same confirm dialog.
        server.answerFirst("GET", "/parent/custom_test_questions", req -> "{\"status\":0}");
        CustomTestListActivity activity = open(11);
        RecyclerView list = activity.findViewById(R.id.rvCustomTestList);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> "please try again later".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSubjectWithoutTestsShowsTheNotice() throws Exception {
        // Subject 12 has no custom tests for parent 1, so the notice view must become visible.
        CustomTestListActivity activity = open(12);
        waitFor(() -> activity.findViewById(R.id.tvNotice).getVisibility() == View.VISIBLE);
    }
}
