/*
 * Tests ReminderSchoolCalenderActivity, which lists a student's reminders and submits new ones.
 * openFor writes the student id into PrefStore and starts the screen with no extras. pickDate and
 * pickTime press the picker buttons, set a value on the dialog that opens, confirm it, and then
 * idle the main looper so the choice is delivered before the next step. The first test walks the
 * submit checks in order (date, then mail, then time), then expects a calendar insert intent, a
 * second list row and a saved record. The other tests cover the expired-subscription dialog and a
 * submit made after the server is stopped.
 */
package com.zenriro.pieparent.activities.reminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReminderSchoolCalenderActivityTest extends StandInTest {

    /** Nothing starts this screen: it is opened with no extras for the stored student. */
    private ReminderSchoolCalenderActivity openFor(int studentId) {
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("student_id", studentId);
        return Robolectric.setupActivity(ReminderSchoolCalenderActivity.class);
    }

    private static void type(ReminderSchoolCalenderActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * DatePickerDialog months are zero-based, so month 6 is the seventh month. That is why the
     * saved remindTime shows 07 for the month and 20 for the day.
     */
    private static void pickDate(ReminderSchoolCalenderActivity activity) {
        activity.selectDateButton.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2099, 6, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click callbacks queued on the main thread, so the activity holds the
        // date before the test clicks anything else.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(ReminderSchoolCalenderActivity activity) {
        activity.selectTimeButton.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // This sets hour 10 and minute 5. The stored time later reads "10:5:00", so the expected
        // text follows the activity's own formatting of the minute.
        time.updateTime(10, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsAndAddsAReminder() throws Exception {
        // child 101 has one reminder (stubs/backend/data.json)
        ReminderSchoolCalenderActivity activity = openFor(101);
        // The adapter is null until the first load, so the test checks it before reading
        // getItemCount. Child 101 is expected to start with one row.
        waitFor(() -> activity.adapter != null && activity.adapter.getItemCount() == 1);

        // The first submit has no date, so it must stop at the date toast before the mail or time
        // is checked.
        activity.submitButton.performClick();
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        pickDate(activity);
        type(activity, R.id.calenderMail, "not-a-mail");
        activity.submitButton.performClick();
        // A malformed address is reported as an error on mailField, not as a toast, so the assert
        // reads getError.
        assertEquals("Invalid Email Address", activity.mailField.getError().toString());
        type(activity, R.id.calenderMail, "anita@example.com");
        activity.submitButton.performClick();
        assertEquals("Please select time", ShadowToast.getTextOfLatestToast());
        pickTime(activity);

        type(activity, R.id.calenderTitle, "Science fair");
        type(activity, R.id.calenderDescription, "Bring the model");
        type(activity, R.id.calenderLocation, "School hall");
        activity.submitButton.performClick();

        // With every field set, one submit both starts the calendar insert intent checked here and
        // adds the reminder. The list reaching two rows shows that the add came back.
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        assertEquals("Science fair", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("anita@example.com", calendar.getStringExtra(Intent.EXTRA_EMAIL));
        waitFor(() -> activity.adapter.getItemCount() == 2);
        JsonObject saved = server.find("reminders", "title", "Science fair");
        // remindTime joins the picked date and time as day-month-year followed by the time. The
        // email is stored as typed.
        assertEquals("20-07-2099 10:5:00", saved.get("remindTime").getAsString());
        assertEquals("anita@example.com", saved.get("emailId").getAsString());
    }

    @Test
    public void anEndedSubscriptionOffersThePackages() throws Exception {
        // child 401's subscription ended in 2020
        ReminderSchoolCalenderActivity activity = openFor(401);
        // The expiry dialog appears only after the load answers, so the test waits until the
        // latest dialog is an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Subscription Expired!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button is expected to open TotalPackageActivity, checked by the component
        // of the next started intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TotalPackageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aReminderThatNeverReachedTheServerSaysSo() throws Exception {
        ReminderSchoolCalenderActivity activity = openFor(101);
        waitFor(() -> activity.adapter != null);
        pickDate(activity);
        pickTime(activity);
        type(activity, R.id.calenderMail, "anita@example.com");
        // The server is stopped after the list has loaded and the fields are filled, so only the
        // submit request fails. The test then waits for the retry toast.
        server.stop(); // the network is gone
        activity.submitButton.performClick();
        waitFor(() -> "Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
