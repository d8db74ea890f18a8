/*
 * Opens the key-focus dashboard with Mathematics chosen and drives it by picking a date, tapping
 * Get Chapter and using the subject spinner. It checks the chapter list, the intent a tapped row
 * sends, the help sheet, the progress dialog on a server error and the dialog for an expired
 * subscription. It also round-trips the week replies through a Parcel. `open` seeds the cached
 * subjects and the student id; `pickDate` confirms a date in the picker dialog.
 */
package com.zenriro.pieparent.activities.new_key_focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.response.Subject;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.weekly.SubjectResponse;
import com.zenriro.pieparent.weekly.WeekDays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class KeyFocusDashboardTest extends StandInTest {

    /** Opens the dashboard as Home's "Key Focus\nArea" tile does, with Mathematics chosen. */
    private KeyFocusDashboard open(int studentId, Subject... cachedSubjects) {
        // With no subjects passed, the cache is set to null instead of an empty list. Cached
        // subjects fill the subject spinner, as the spinner test shows.
        AppDataCache.getInstance().setReportCards(cachedSubjects.length == 0 ? null : Arrays.asList(cachedSubjects));
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("student_id", studentId);
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), KeyFocusDashboard.class)
                .putExtra("SUBJECT_ID", 11).putExtra("SUBJECTNAME", "Mathematics");
        KeyFocusDashboard activity = Robolectric.buildActivity(KeyFocusDashboard.class, tile).setup().get();
        frame();
        return activity;
    }

    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Opens the picker through the calendar image, sets the date and confirms it, then idles the
     * looper so the confirm callback runs before the caller reads the date text.
     */
    private static void pickDate(KeyFocusDashboard activity, int year, int month, int day) {
        activity.findViewById(R.id.calenderImg).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `updateDate` takes a zero-based month. Passing 4 produces the "05" month seen in the
        // date text these tests expect, which is day-month-year.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheChaptersOfTheChosenWeekAndOpensOne() throws Exception {
        KeyFocusDashboard activity = open(101);
        activity.findViewById(R.id.tvGetChapter).performClick();
        // Get Chapter is rejected with a toast until a date has been picked.
        assertEquals("Please select date first", ShadowToast.getTextOfLatestToast());
        pickDate(activity, 2024, 4, 2);
        assertEquals("02-05-2024", text(activity.getWindow().getDecorView(), R.id.calender));
        activity.findViewById(R.id.tvGetChapter).performClick();

        RecyclerView list = activity.findViewById(R.id.keyAreaRecycle);
        waitFor(() -> list.getAdapter() != null);
        frame();
        // The chapters load asynchronously; once the adapter is set, a frame lets both rows be
        // laid out before they are read.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Knowing Our Numbers", text(list.getChildAt(0), R.id.chapterName));
        assertEquals("Fractions", text(list.getChildAt(1), R.id.chapterName));
        list.getChildAt(0).performClick();
        Intent week = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewKeyFocusDetail.class.getName(), week.getComponent().getClassName());
        // The chapter id is read as an int from the extras, and the date is passed on exactly as
        // the dashboard shows it.
        assertEquals(111, week.getExtras().getInt("chapterId"));
        assertEquals("02-05-2024", week.getStringExtra("date"));

        // On this screen the help button shows the assessment message, unlike the practice page of
        // the logs.
        activity.findViewById(R.id.fabKeyFocus).performClick();
        frame();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ActionBottomDialog");
        assertEquals(activity.getString(R.string.fab_assessment_msg), text(sheet.getView(), R.id.tvTextMsg));
    }

    @Test
    public void anotherSubjectInTheSpinnerLoadsThatSubjectsChapters() throws Exception {
        Gson gson = new Gson();
        // Two cached subjects give the spinner two entries, so index 1 is Science.
        KeyFocusDashboard activity = open(101, gson.fromJson("{subjectId:11,subjectName:'Mathematics'}", Subject.class),
                gson.fromJson("{subjectId:12,subjectName:'Science'}", Subject.class));
        pickDate(activity, 2024, 4, 11);
        ((Spinner) activity.findViewById(R.id.subjectSpinner)).setSelection(1);
        frame();
        RecyclerView list = activity.findViewById(R.id.keyAreaRecycle);
        // the spinner reports the new selection twice, so Science's chapters are asked for twice
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        frame();
        // Choosing a subject also updates the subject name shown on the screen, not only the list.
        assertEquals("Science", text(activity.getWindow().getDecorView(), R.id.tvSubjectName));
        assertEquals("Food: Where Does It Come From?", text(list.getChildAt(0), R.id.chapterName));
    }

    @Test
    public void aServerErrorForTheChaptersClosesTheProgress() throws Exception {
        server.answerFirst("GET", "/parent/key_focus/chapters", req -> { req.status(500); return "{}"; });
        KeyFocusDashboard activity = open(101);
        pickDate(activity, 2024, 4, 2);
        activity.findViewById(R.id.tvGetChapter).performClick();
        // The progress dialog is the latest dialog right after the tap, so it is captured before
        // the request finishes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // A 500 reply for the chapters must still close the progress dialog.
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void theWeeksRepliesSurviveAParcel() throws Exception {
        ApiService api = RetrofitClient.createClient().create(ApiService.class);
        // Both replies are fetched synchronously from the server, outside any activity, so only
        // their Parcelable code is tested.
        SubjectResponse chapters = api.getKeyFocusChapters(101, 11, "02-05-2024").execute().body();
        WeekDays days = api.getChapterWeekReport(101, 111, "02-05-2024").execute().body().getData();
        assertEquals(2, parcelled(chapters, SubjectResponse.CREATOR).getData().size());
        assertEquals(days.getWednesday().size(), parcelled(days, WeekDays.CREATOR).getWednesday().size());
        assertEquals(days.getThursday().size(), parcelled(days, WeekDays.CREATOR).getThursday().size()); // an empty day
    }

    /**
     * Writes the value, rewinds to position 0 and reads it back with the given creator. Without
     * the rewind the read would start at the end of the written data.
     */
    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void anExpiredSubscriptionOffersThePackagesAndCancelCloses() throws Exception {
        // The server's subscription record for student 201 is changed to an expiry that has
        // already passed, before the dashboard opens.
        server.find("subscriptions", "studentId", 201).addProperty("expiryDate", "2020-01-31");
        KeyFocusDashboard activity = open(201);
        pickDate(activity, 2024, 4, 2);
        activity.findViewById(R.id.tvGetChapter).performClick();
        // The expiry check happens on Get Chapter, and the test waits until the latest dialog is
        // an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Subscription Expired!", text(expired.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        // Cancel on the expired-subscription dialog finishes the dashboard; the looper is idled so
        // the click's work runs.
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
