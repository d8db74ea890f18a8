/*
 * Opens the answer review screen for custom test CT1 with the extras the test list screen sends.
 * The extras are built from two API calls made through the app's Retrofit client. The test steps
 * through the two questions, checking the right or wrong label, which options are ticked, and that
 * Next is hidden on the last question.
 */
package com.zenriro.pieparent.activities.custom_test.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.rest.ApiService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.zenriro.pieparent.rest.RetrofitClient.createClient;

public class CustomTestQuestionsActivityTest extends StandInTest {

    private static String text(CustomTestQuestionsActivity a, int id) {
        // trim() makes the comparisons ignore leading and trailing spaces in the shown text.
        return ((TextView) a.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void reviewsTheChildsAnswersQuestionByQuestion() throws Exception {
        // the extras CustomTestListActivity sends for test CT1 (the child got 1 of 2 right)
        ApiService api = createClient().create(ApiService.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomTestQuestionsActivity.class)
                .putParcelableArrayListExtra("questionList", api.getCustomTestQuestions("CT1").execute().body().getData())
                .putExtra("customTestData", new Gson().toJson(api.getCustomTests(11, 1).execute().body().getData().get(0)))
                .putExtra("SUBJECT_ID", 11);
        CustomTestQuestionsActivity activity = Robolectric.buildActivity(CustomTestQuestionsActivity.class, intent).setup().get();

        assertEquals("Question No 1", text(activity, R.id.questionHeadingTextView));
        assertEquals("Which number is the greatest?", text(activity, R.id.questionTextView));
        assertEquals("Right Answer", text(activity, R.id.resultTextView));
        assertEquals("C : 4502", text(activity, R.id.optionC));
        // On a right answer the option the child chose is the correct one, so C is ticked.
        assertTrue(((CheckBox) activity.findViewById(R.id.optionC)).isChecked());

        activity.findViewById(R.id.nextButton).performClick();
        assertEquals("Which fraction is proper?", text(activity, R.id.questionTextView));
        assertEquals("Wrong Answer", text(activity, R.id.resultTextView));
        assertTrue(((CheckBox) activity.findViewById(R.id.optionA)).isChecked()); // the child chose 5/3
        assertFalse(((CheckBox) activity.findViewById(R.id.optionC)).isChecked());
        // The second question is the last, so Next is gone, while Previous still leads back to the
        // first.
        assertEquals(View.GONE, activity.findViewById(R.id.nextButton).getVisibility());
        activity.findViewById(R.id.previousButton).performClick();
        assertEquals("Question No 1", text(activity, R.id.questionHeadingTextView));
    }
}
