package com.zenriro.pieparent.activities.Key_focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.key_focus_detail.KeyFocusDetailActivity;
import com.zenriro.pieparent.chapters.ChapterListResponse;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.topicreport.TopicResponse;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

public class KeyFocusAreaActivityTest extends StandInTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheMonthsChaptersAndAChaptersWeeklyTopicAccuracy() throws Exception {
        // The student id and access token go into the shared preference store before the screen is
        // created; the detail intent's extras below must echo these same values.
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("student_id", 101);
        prefs.putString("ACESS_TOKEN", "token-101");
        KeyFocusAreaActivity activity = Robolectric.setupActivity(KeyFocusAreaActivity.class); // nothing starts it; it reads no extras
        activity.findViewById(R.id.calendarBtn).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May, and the button shows "05/2024" once the
        // positive button's handling has run on the looper.
        picker.updateDate(2024, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/2024", text(activity.getWindow().getDecorView(), R.id.calendarBtn));

        RecyclerView list = activity.findViewById(R.id.keyAreaRecycle);
        // The chapter reply arrives later on the main looper, so waitFor idles it until all three
        // chapters are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The extra 100 ms lets the list lay out its rows, so getChildAt finds a view instead of
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(0); // two assessments and one practice set of May
        assertEquals("Knowing Our Numbers", text(row, R.id.chapterID));
        assertEquals("21", text(row, R.id.correctID));
        assertEquals("25", text(row, R.id.totalID));
        // 21 correct out of 25 questions gives 21 / 25 × 100 = 84.0, shown with one decimal and a
        // percent sign.
        assertEquals("84.0%", text(row, R.id.accuracyID));
        // Tapping the row's keyArea view starts the detail screen; its intent carries the student
        // id as a string and the token under "Auth_token".
        row.findViewById(R.id.keyArea).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("101", detail.getStringExtra("studentId"));
        assertEquals("token-101", detail.getStringExtra("Auth_token"));

        // The detail screen is built from that very intent, so it receives the same extras the
        // list sent.
        KeyFocusDetailActivity week = Robolectric.buildActivity(KeyFocusDetailActivity.class, detail).setup().get();
        HorizontalBarChart chart = week.findViewById(R.id.keyAreaChart);
        // The chart's no-data text changes to the tap prompt once the week data has been handled,
        // so the test waits on that text.
        waitFor(() -> "Tap on the week to view progress.".equals(chart.getNoDataText()));
        assertEquals("Knowing Our Numbers", text(week.getWindow().getDecorView(), R.id.chapterNamePerformed));
        week.findViewById(R.id.week1Txt).performClick();
        // Week 1 shows one bar at 80, and both axes are capped at 100, so the bar reads as a
        // percentage of the whole rather than against the best score.
        assertEquals(80f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(100f, chart.getAxisLeft().getAxisMaximum(), 0f); // bars read against 100 %, not the best score
        assertEquals(100f, chart.getAxisRight().getAxisMaximum(), 0f);
        // Week 2 has no attempts, so the chart data is cleared and the no-data text names the week
        // number.
        week.findViewById(R.id.week2Txt).performClick();
        assertNull(chart.getData());
        assertEquals("No Test performed in 2 week", chart.getNoDataText());
    }

    @Test
    public void aShorterMonthPickedOnThe31stShowsThatMonth() {
        KeyFocusAreaActivity activity = Robolectric.setupActivity(KeyFocusAreaActivity.class);
        // A lenient Calendar left on day 31 and moved to February overflows into March, so
        // starting from 31 January checks that the picked month is still the one shown.
        activity.calendar.set(2024, Calendar.JANUARY, 31); // as on 31 January
        activity.findViewById(R.id.calendarBtn).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 29 is the last day of February 2024.
        picker.updateDate(2024, Calendar.FEBRUARY, 29);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02/2024", text(activity.getWindow().getDecorView(), R.id.calendarBtn));
    }

    @Test
    public void theMonthsRepliesSurviveAParcel() throws Exception {
        // Calls the two month endpoints directly through the Retrofit client, without the
        // activity, passing the token, student id, year and month as strings; the topic call also
        // passes chapter 111.
        ApiService api = RetrofitClient.createClient().create(ApiService.class);
        ChapterListResponse chapters = api.getKeyFocus("token-101", "101", "2024", "5").execute().body();
        TopicResponse topics = api.getKeyFocusReport("token-101", "101", "111", "2024", "5").execute().body();
        assertEquals(3, parcelled(chapters, ChapterListResponse.CREATOR).getData().size());
        assertEquals(topics.getData().getGroup1().size(), parcelled(topics, TopicResponse.CREATOR).getData().getGroup1().size());
    }

    /**
     * Writes the value into a fresh Parcel, rewinds to position zero so the creator reads from the
     * start, and rebuilds a copy; without the rewind, reading would begin after the written data.
     */
    private static <T extends Parcelable> T parcelled(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }
}
