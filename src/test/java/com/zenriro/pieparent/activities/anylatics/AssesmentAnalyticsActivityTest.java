package com.zenriro.pieparent.activities.anylatics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.gson.Gson;
import com.zenriro.pieparent.ChapterReportDetail;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.chapter_performed.ChapterPerformedActivity;
import com.zenriro.pieparent.activities.login.LoginActivity;
import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;
import com.zenriro.pieparent.bean.ChapterCount;
import com.zenriro.pieparent.bean.ChapterPerformed;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AssesmentAnalyticsActivityTest extends StandInTest {

    /**
     * Stores the student, the package, a Paid status and the token before the screen is created;
     * the subscription tests vary only the package id and the server's expiry date.
     */
    private static AssesmentAnalyticsActivity open(int studentId, int packageId) {
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("student_id", studentId);
        prefs.putInt("package_id", packageId);
        prefs.putString("packageStatus", "Paid");
        prefs.putString("ACESS_TOKEN", "token-101");
        return Robolectric.setupActivity(AssesmentAnalyticsActivity.class);
    }

    /** Waits for the list's rows, lays them out and returns row i. */
    private static View row(Activity a, int listId, int i) throws Exception {
        RecyclerView list = a.findViewById(listId);
        waitFor(() -> list.getAdapter() != null);
        // The list is measured and laid out by hand at 1000 by 2000 pixels, so its rows exist as
        // children before getChildAt reads them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early if the screen started some other activity, then builds the expected one from
        // that very intent so it receives the same extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void subjectToChapterToAttemptToItsReport() throws Exception {
        // student 101 took the Mathematics chapter "Knowing Our Numbers" twice (8/10 in 9 min,
        // then 9/10) and the Science chapter "Food" once
        AssesmentAnalyticsActivity analytics = open(101, 1);
        View subject = row(analytics, R.id.expListView, 0);
        // Two subjects are listed, Mathematics and Science, one row each.
        assertEquals(2, ((RecyclerView) analytics.findViewById(R.id.expListView)).getAdapter().getItemCount());
        assertEquals("Mathematics", text(subject, R.id.title));

        subject.findViewById(R.id.sub_img).performClick();
        ChapterPerformedActivity chapters = next(analytics, ChapterPerformedActivity.class);
        View chapter = row(chapters, R.id.chapterPerformedRecycler, 0);
        assertEquals("Knowing Our Numbers", text(chapter, R.id.chapPerformName));

        chapter.findViewById(R.id.chapPerformName).performClick();
        ChapterPerformedCountActivity attempts = next(chapters, ChapterPerformedCountActivity.class);
        View attempt = row(attempts, R.id.performRecycle, 0);
        // Two attempts of the chapter; the count label keeps a leading space.
        assertEquals(" 2", text(attempts.getWindow().getDecorView(), R.id.countTest));
        // The first attempt scored 8 of 10, shown as 80, with 10 questions and 9 minutes shown as
        // 9.0.
        assertEquals("80", text(attempt, R.id.score));
        assertEquals("10", text(attempt, R.id.ques));
        assertEquals("9.0", text(attempt, R.id.Time));

        attempt.findViewById(R.id.info).performClick();
        ChapterReportDetail report = next(attempts, ChapterReportDetail.class);
        // The report repeats the score and adds "min" to the time.
        assertEquals("80", text(report.getWindow().getDecorView(), R.id.score1));
        assertEquals("9.0min", text(report.getWindow().getDecorView(), R.id.Time1));
        PieChart pie = report.findViewById(R.id.chapterReportAna);
        // With 8 of 10 right, the second slice holds the remaining 20.
        assertEquals(20f, pie.getData().getDataSet().getEntryForIndex(1).getY(), 0f);
    }

    /** The report of one attempt, as ChapterCountAdapter opens it. */
    private static IPieDataSet reportPie(ChapterCount attempt) {
        // Builds the report's intent by hand, with a Gson-made chapter and the given attempt as
        // extras, then returns the pie's single data set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterReportDetail.class);
        intent.putExtra("ChapterPerformed", new Gson().fromJson("{\"chapterId\":111,\"chapterName\":\"Knowing Our Numbers\"}", ChapterPerformed.class));
        intent.putExtra("ChapterCount", attempt);
        ChapterReportDetail report = Robolectric.buildActivity(ChapterReportDetail.class, intent).setup().get();
        return ((PieChart) report.findViewById(R.id.chapterReportAna)).getData().getDataSet();
    }

    @Test
    public void anAttemptWithNoRightAnswerIsAllIncorrectAndOneWithoutCountsStillOpens() {
        // Ten attempted and none right, so only the incorrect slice is drawn: one entry, in the
        // incorrect colour.
        ChapterCount allWrong = new ChapterCount();
        allWrong.setAttemptedQuestions(10);
        allWrong.setCorrectQuestions(0);
        allWrong.setIncorrectQuestions(10);
        IPieDataSet slices = reportPie(allWrong);
        assertEquals(1, slices.getEntryCount());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.incorrect_color), slices.getColor(0));

        // an attempt with no answers, its optional counts absent or zero
        ChapterCount noAnswers = new ChapterCount();
        // A fresh ChapterCount leaves its counts unset, yet the report still opens with no slices;
        // explicit zeros give the same empty pie.
        assertEquals(0, reportPie(noAnswers).getEntryCount());
        noAnswers.setCorrectQuestions(0);
        noAnswers.setIncorrectQuestions(0);
        assertEquals(0, reportPie(noAnswers).getEntryCount());
    }

    @Test
    public void anEndedSubscriptionLogsOutAndAnUncoveredPackageOffersThePackages() throws Exception {
        // Backdating the student's subscription must toast the expiry and start the login screen;
        // the wait needs both the toast and a started activity.
        server.find("subscriptions", "studentId", 101).addProperty("expiryDate", "2020-01-01");
        AssesmentAnalyticsActivity expired = open(101, 1);
        waitFor(() -> "Your Paid Subscription is expired.".equals(ShadowToast.getTextOfLatestToast())
                && shadowOf(expired).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());

        // A future expiry with package 2 reaches the other branch: the toast names the package and
        // the packages screen is started.
        server.find("subscriptions", "studentId", 101).addProperty("expiryDate", "2099-03-31");
        AssesmentAnalyticsActivity uncovered = open(101, 2);
        waitFor(() -> shadowOf(uncovered).peekNextStartedActivity() != null);
        assertEquals("Package 2 is not part of your subscription", ShadowToast.getTextOfLatestToast());
        assertEquals(TotalPackageActivity.class.getName(), shadowOf(uncovered).getNextStartedActivity().getComponent().getClassName());
    }
}
