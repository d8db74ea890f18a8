package com.zenriro.pieparent.activities.switch_class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Spinner;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.home.HomeActivity;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ChangePackageActivtyTest extends StandInTest {

    private ChangePackageActivty activity;

    private void pick(int spinnerId, int position, int nextSpinnerId, int nextCount) throws Exception {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        Spinner next = activity.findViewById(nextSpinnerId);
        waitFor(() -> next.getCount() == nextCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the spinners lay out their rows
    }

    private void next(String expectedToast) {
        activity.findViewById(R.id.nextButton).performClick();
        if (expectedToast != null) assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesTheChildToAnotherPackage() throws Exception {
        // parent 2's child 201 is on the Class 6 learning package (stubs/backend/data.json)
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", 2);
        activity = Robolectric.setupActivity(ChangePackageActivty.class); // nothing starts it: no extras
        Spinner country = activity.findViewById(R.id.countryChangeSpinner);
        waitFor(() -> country.getCount() == 4);
        next("Country is not selected");

        pick(R.id.countryChangeSpinner, 1, R.id.stateChangeSpinner, 3);      // India: 2 states
        assertEquals("India", ((TextView) country.getSelectedView().findViewById(R.id.main)).getText().toString());
        assertNotNull(country.getSelectedView().findViewById(R.id.flag)); // the whole row, flag included
        next("State is not selected");
        pick(R.id.stateChangeSpinner, 1, R.id.packageTypeSpinner, 3);        // Karnataka: Learning, Chat
        assertEquals(3, ((Spinner) activity.findViewById(R.id.ClassChangeSpinner)).getCount());
        next("Class is not selected");
        ((Spinner) activity.findViewById(R.id.ClassChangeSpinner)).setSelection(2); // Class 7
        waitFor(() -> activity.selectedClass != null);
        next("Package type is not selected");
        pick(R.id.packageTypeSpinner, 1, R.id.changePackageSpinner, 2);      // Learning: 1 package
        next("Curriculum not selected");
        ((Spinner) activity.findViewById(R.id.changePackageSpinner)).setSelection(1);
        waitFor(() -> ((Spinner) activity.findViewById(R.id.changePackageSpinner)).getSelectedItemPosition() == 1);
        next(null);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals("Successfully switched package", ShadowToast.getTextOfLatestToast());
        assertEquals(201, prefs.getInt("student_id"));
        assertEquals(2, prefs.getInt("package_id"));
        assertEquals(7, prefs.getInt("CLASS_ID"));
        assertEquals("7", prefs.getString("CLASS_NAME"));
        assertEquals("CBSE", prefs.getString("board"));
        assertEquals("Trial", prefs.getString("packageStatus"));
        assertEquals("2", server.find("subscriptions", "studentId", 201).get("packageId").getAsString());
    }
}
