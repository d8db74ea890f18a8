package com.zenriro.pieparent.activities.custom_test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.custom_test.bean.CreateObjectiveQuestionsData;
import com.zenriro.pieparent.activities.custom_test.ui.CreateTestQuestionsActivity;
import com.zenriro.pieparent.adapter.MultiSelectionSpinner;
import com.zenriro.pieparent.response.Subject;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class CustomTestCreateActivityTest extends StandInTest {

    /** Opens the screen as Home's "Customize\nTest" tile does, for parent 1. */
    private CustomTestCreateActivity open(int subjectId, Subject... cachedSubjects) {
        // With no subjects given, null is stored in the shared cache, so the screen sees no cached
        // subjects; the cache is a singleton, and this call overwrites whatever an earlier test
        // stored.
        AppDataCache.getInstance().setReportCards(cachedSubjects.length == 0 ? null : Arrays.asList(cachedSubjects));
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", 1);
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), CustomTestCreateActivity.class)
                .putExtra("SUBJECT_ID", subjectId).putExtra("SUBJECTNAME", "Mathematics");
        return Robolectric.buildActivity(CustomTestCreateActivity.class, tile).setup().get();
    }

    /** A tap on a level card, through the list's touch listener. */
    private static void tap(RecyclerView list, int position) {
        // The list is measured and laid out at 900 by 600 so the card at that position has bounds;
        // then a down and an up at its centre, 50 ms apart, reach the list's touch listener as a
        // tap, which a plain performClick on the card would not reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 600);
        View card = list.getLayoutManager().findViewByPosition(position);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void refusesMissingChoicesThenCreatesTheTestAndOpensThePreview() throws Exception {
        CustomTestCreateActivity activity = open(11);
        MultiSelectionSpinner chapters = activity.findViewById(R.id.chapterChangeSpinner);
        waitFor(() -> chapters.getAdapter().getCount() == 1);
        View create = activity.findViewById(R.id.createButton);

        // Each press of Create before all three choices are made shows a toast for the first
        // missing one, in the order chapter, level, question count.
        create.performClick();
        assertEquals("Please Select Chapter", ShadowToast.getTextOfLatestToast());
        chapters.performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Knowing Our Numbers", pick.getListView().getAdapter().getItem(0));
        // Clicking item 0 in the spinner's choice dialog selects that chapter.
        pick.getListView().performItemClick(null, 0, 0);
        create.performClick();
        assertEquals("Please Select Test Level", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.prize_list), 0); // Beginners
        create.performClick();
        assertEquals("Please Select Number of Question", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.rbOne).performClick(); // 5 questions
        create.performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateTestQuestionsActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<CreateObjectiveQuestionsData> questions = preview.getParcelableArrayListExtra("questionList");
        assertEquals(1, questions.size()); // the only Beginners question of "Knowing Our Numbers"
        assertEquals(1001, questions.get(0).getId().intValue());
        assertEquals(11, preview.getIntExtra("SUBJECT_ID", 0));
    }

    @Test
    public void theSubjectSpinnerOffersTheCachedSubjectsAndAnotherOneReloadsTheChapters() throws Exception {
        Gson gson = new Gson();
        // The two cached subjects fill the subject spinner, Mathematics first to match the subject
        // id in the intent.
        CustomTestCreateActivity activity = open(11, gson.fromJson("{subjectId:11,subjectName:'Mathematics'}", Subject.class),
                gson.fromJson("{subjectId:12,subjectName:'Science'}", Subject.class));
        Spinner subjects = activity.findViewById(R.id.subjectChangeSpinner);
        assertEquals(2, subjects.getCount());
        waitFor(() -> !activity.progressDialog.isShowing());

        // Choosing Science, at index 1, fires the spinner's selection once the looper runs and
        // reloads chapters for subject 12, so the chapter dialog then lists Science's first
        // chapter.
        subjects.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> !activity.progressDialog.isShowing());
        activity.findViewById(R.id.chapterChangeSpinner).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Food: Where Does It Come From?", pick.getListView().getAdapter().getItem(0));
    }

    @Test
    public void aRefusalWithoutAnErrorObjectIsShown() throws Exception {
        // The create call is made to reply with only a status of 0 and no error object; the screen
        // must still toast the retry message.
        server.answerFirst("POST", "/parent/custom_test", req -> "{\"status\":0}");
        CustomTestCreateActivity activity = open(11);
        MultiSelectionSpinner chapters = activity.findViewById(R.id.chapterChangeSpinner);
        waitFor(() -> chapters.getAdapter().getCount() == 1);
        chapters.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        tap(activity.findViewById(R.id.prize_list), 0);
        activity.findViewById(R.id.rbOne).performClick();
        activity.findViewById(R.id.createButton).performClick();
        waitFor(() -> "please try again later".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noSubjectSaysSubjectNotFound() {
        // Subject id 0 gives the not-found toast straight from setup, with no wait on the server.
        open(0);
        assertEquals("Subject Not Found", ShadowToast.getTextOfLatestToast());
    }
}
