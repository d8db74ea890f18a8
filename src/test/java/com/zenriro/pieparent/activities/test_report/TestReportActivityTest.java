/*
 * Drives TestReportActivity under Robolectric with the intent the home tile would send, and checks
 * that the topic list shows the subject heading and each topic's name and practice count. The
 * student id goes into PrefStore first. The subject comes from SubjectAnalyticsActivityTest's
 * helper and is passed twice: as an int SUBJECT_ID extra and as a one-item parcelable list under
 * "subject".
 */
package com.zenriro.pieparent.activities.test_report;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.subject_analytics.SubjectAnalyticsActivityTest;
import com.zenriro.pieparent.dashboard.DashboardSubject;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class TestReportActivityTest extends StandInTest {

    @Test
    public void listsTheSubjectsTopicsWithTheirPracticeCounts() throws Exception {
        // student 101, Mathematics: one practice test each on "Comparing Numbers" and
        // "Proper and Improper Fractions", none on "Large Numbers in Practice"
        PrefStore prefs = PrefStore.getInstance();
        // The store is initialised with the application before the student id is written into it.
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("student_id", 101);
        DashboardSubject subject = SubjectAnalyticsActivityTest.dashboardSubject(101, 0);
        // the tile "Practice Test Report", as HomeFragment sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestReportActivity.class);
        ArrayList<DashboardSubject> subjectItem = new ArrayList<>();
        // Round-tripping through Gson puts a new instance, rebuilt from the subject's JSON fields,
        // into the list instead of the object the helper returned.
        subjectItem.add(new Gson().fromJson(new Gson().toJson(subject), DashboardSubject.class));
        // The cast makes the extra an int, whatever type getSubjectId returns.
        intent.putExtra("SUBJECT_ID", (int) subject.getSubjectId());
        intent.putParcelableArrayListExtra("subject", subjectItem);
        TestReportActivity activity = Robolectric.buildActivity(TestReportActivity.class, intent).setup().get();

        RecyclerView topics = activity.findViewById(R.id.topicRecycler);
        // The adapter only has items after the topics arrive, so counting before this wait could
        // see zero.
        waitFor(() -> topics.getAdapter().getItemCount() > 0);
        // Measuring and laying the list out in a 1000 by 2000 box makes it create row views;
        // getChildAt below reads those rows.
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        assertEquals("Mathematics", ((TextView) activity.findViewById(R.id.headingTextView)).getText().toString());
        assertEquals(3, topics.getAdapter().getItemCount());
        assertEquals("Comparing Numbers", ((TextView) topics.getChildAt(0).findViewById(R.id.topicName)).getText().toString());
        // Row 0 shows a count of one and row 1 a count of zero, matching the practice tests seeded
        // for this student.
        assertEquals("1", ((TextView) topics.getChildAt(0).findViewById(R.id.count)).getText().toString());
        assertEquals("0", ((TextView) topics.getChildAt(1).findViewById(R.id.count)).getText().toString());
    }
}
