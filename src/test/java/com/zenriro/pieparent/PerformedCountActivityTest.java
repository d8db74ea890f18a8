/*
 * Starts the attempts screen directly, with the student id stored in preferences and the subject
 * and chapter passed as extras. It waits until the list has an adapter, then checks the chapter
 * name, the attempt count and the score of the second attempt.
 */
package com.zenriro.pieparent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenriro.pieparent.bean.ChapterPerformed;
import com.zenriro.pieparent.bean.RegistrationForm;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PerformedCountActivityTest extends StandInTest {

    @Test
    public void listsTheAttemptsOfTheChapter() throws Exception {
        // nothing starts it: the extras its code reads, a subject and a performed chapter
        PrefStore prefs = PrefStore.getInstance();
        // PrefStore needs init before any write. putInt commits at once, so the activity can
        // already read 101 when it starts.
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("student_id", 101);
        RegistrationForm subject = new RegistrationForm();
        subject.setId(11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerformedCountActivity.class);
        intent.putExtra("SUBJECT_ID", subject);
        intent.putExtra("ChapterPerformed", new Gson().fromJson("{\"chapterId\":111,\"chapterName\":\"Knowing Our Numbers\"}", ChapterPerformed.class));
        PerformedCountActivity activity = Robolectric.buildActivity(PerformedCountActivity.class, intent).setup().get();

        RecyclerView attempts = activity.findViewById(R.id.performRecycle);
        waitFor(() -> attempts.getAdapter() != null);
        // Measuring and laying out by hand makes the RecyclerView create its row views; without
        // this the list has no children, and getChildAt(1) would find no second row.
        attempts.measure(0, 0);
        attempts.layout(0, 0, 1000, 2000);
        assertEquals("Knowing Our Numbers", ((TextView) activity.findViewById(R.id.chapterNamePerformed)).getText().toString());
        // The count text is expected with a leading space.
        assertEquals(" 2", ((TextView) activity.findViewById(R.id.countTest)).getText().toString());
        assertEquals("90", ((TextView) attempts.getChildAt(1).findViewById(R.id.score)).getText().toString());
    }
}
