/*
 * Runs the question preview screen under Robolectric with questions fetched through the app's own
 * Retrofit client. created() asks the createCustomTest endpoint for five questions. open() first
 * initializes PrefStore and stores registration_id 1, then passes those questions and SUBJECT_ID
 * 11 in the launch intent. The tests check moving between questions, the confirm-and-send dialog
 * and the test record saved on the server. They also check that a question list survives a round
 * trip through a Parcel when ids are missing, and the message shown when no list is passed.
 */
package com.zenriro.pieparent.activities.custom_test.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.custom_test.bean.CreateObjectiveQuestionsData;
import com.zenriro.pieparent.bean.test.CustomizeTestDto;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class CreateTestQuestionsActivityTest extends StandInTest {

    private static String text(Object screen, int id) {
        // Dialog and the activity both have findViewById but share no type that declares it, so
        // the screen is cast by its runtime type. Any other object throws ClassCastException, and
        // an id not found throws NullPointerException at getText.
        TextView view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((CreateTestQuestionsActivity) screen).findViewById(id);
        return view.getText().toString().trim();
    }

    /** Opens the preview as CustomTestCreateActivity does, with the questions the stand-in generated. */
    private CreateTestQuestionsActivity open(ArrayList<CreateObjectiveQuestionsData> questions) {
        PrefStore prefs = PrefStore.getInstance();
        // init must run before putInt so the value goes into the app's preferences. The
        // registration id 1 matches the regId sent by created().
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateTestQuestionsActivity.class)
                .putParcelableArrayListExtra("questionList", questions).putExtra("SUBJECT_ID", 11);
        // setup() runs create, start and resume, so the first question is already bound to the
        // views when this returns.
        return Robolectric.buildActivity(CreateTestQuestionsActivity.class, intent).setup().get();
    }

    /** The questions the stand-in generates for CustomTestCreateActivity's choices. */
    private static ArrayList<CreateObjectiveQuestionsData> created() throws Exception {
        CustomizeTestDto dto = new CustomizeTestDto();
        dto.setRegId(1);
        dto.setSubId(11);
        dto.setChapterIds(Arrays.asList(111, 112));
        dto.setLevels(Arrays.asList(0));
        dto.setNumQuestion(5);
        // execute() blocks until the reply arrives. body() is null on a non-success reply, so a
        // failed request ends the test here with a NullPointerException rather than at an
        // assertion.
        return RetrofitClient.createClient().create(ApiService.class).createCustomTest(dto).execute().body().getData();
    }

    @Test
    public void showsTheDecryptedQuestionsAndSendsTheTestToTheChild() throws Exception {
        CreateTestQuestionsActivity activity = open(created());

        assertEquals("Question No 1", text(activity, R.id.questionHeadingTextView));
        assertEquals("Which number is the greatest?", text(activity, R.id.questionTextView));
        assertEquals("C : 4502", text(activity, R.id.optionC));
        assertTrue(((CheckBox) activity.findViewById(R.id.optionC)).isChecked()); // the right answer
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals("Which fraction is proper?", text(activity, R.id.questionTextView));
        activity.findViewById(R.id.previousButton).performClick();
        assertEquals("Question No 1", text(activity, R.id.questionHeadingTextView));

        // Completing only opens a confirmation dialog. The test is sent once that dialog's submit
        // button is tapped, after which the activity finishes.
        activity.findViewById(R.id.completeButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to send this test to your child?", text(confirm, R.id.dialog_message));
        confirm.findViewById(R.id.dialog_submit).performClick();
        waitFor(activity::isFinishing);
        // The new test is the customTests record with id 3. Its questionIds must be exactly these
        // ids, in this order.
        assertEquals("[1001,1004]", server.find("customTests", "id", 3).get("questionIds").toString());
    }

    @Test
    public void aQuestionAndAnOptionSentWithoutIdCrossToThePreview() throws Exception {
        JsonObject question = server.find("questions", "questionId", 1001);
        // The server's record is edited before created() runs, so the reply carries the first
        // question and its first option without ids, and writing the list to a Parcel has to cope
        // with them.
        question.remove("questionId");
        question.getAsJsonArray("options").get(0).getAsJsonObject().remove("id");
        Parcel parcel = Parcel.obtain(); // as startActivity parcels the intent on a device
        new Intent().putParcelableArrayListExtra("questionList", created()).writeToParcel(parcel, 0);
        // Reading must start from position 0. Without the rewind, createFromParcel would start at
        // the end of the written data.
        parcel.setDataPosition(0);
        ArrayList<CreateObjectiveQuestionsData> crossed = Intent.CREATOR.createFromParcel(parcel).getParcelableArrayListExtra("questionList");
        // A missing id must come back as null, not as a default number.
        assertNull(crossed.get(0).getId());
        assertEquals("Which number is the greatest?", text(open(crossed), R.id.questionTextView));
    }

    @Test
    public void withoutQuestionsItSaysNoQuestionsAvailable() {
        // The intent carries a null list, so the activity has no question to show and opens a
        // dialog instead.
        open(null);
        assertEquals("No questions Available.", text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
    }
}
