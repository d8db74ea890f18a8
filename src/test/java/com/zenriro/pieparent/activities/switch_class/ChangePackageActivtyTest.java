/*
 * Tests ChangePackageActivty, which moves a parent's child to another package through chained
 * spinners: country, state, class, package type, then package. choose stores registration id 2,
 * builds the screen without extras, and walks each level. At each level it clicks next before
 * selecting, to check the refusal toast for that missing level. The tests cover a finished switch,
 * which updates PrefStore and the subscription record and restarts HomeActivity in a cleared task.
 * They also cover a class change after choosing, which clears the later levels, and a switch
 * answered after the screen is destroyed.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ChangePackageActivtyTest extends StandInTest {

    /**
     * Kept so a test can drive the activity through pause, stop and destroy after a submit.
     */
    private ActivityController<ChangePackageActivty> controller;
    private ChangePackageActivty activity;

    /**
     * Selects one position, then waits for the dependent spinner's count. That count includes a
     * first placeholder entry: India's 2 states give 3, and one Learning package gives 2.
     */
    private void pick(int spinnerId, int position, int nextSpinnerId, int nextCount) throws Exception {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        Spinner next = activity.findViewById(nextSpinnerId);
        waitFor(() -> next.getCount() == nextCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the spinners lay out their rows
    }

    private void next(String expectedToast) {
        activity.findViewById(R.id.nextButton).performClick();
        // A null expected toast skips the check, for clicks that are meant to go through.
        if (expectedToast != null) assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /** Chooses India, Karnataka, Class 7, Learning and its one package for parent 2, whose child 201 is on the
     *  Class 6 learning package (stubs/backend/data.json); each missing level is refused on the way. */
    private void choose() throws Exception {
        PrefStore.getInstance().init(RuntimeEnvironment.getApplication());
        PrefStore.getInstance().putInt("registration_id", 2);
        controller = Robolectric.buildActivity(ChangePackageActivty.class).setup(); // nothing starts it: no extras
        activity = controller.get();
        Spinner country = activity.findViewById(R.id.countryChangeSpinner);
        // Four countries, the placeholder among them, must load before the first refused next.
        waitFor(() -> country.getCount() == 4);
        next("Country is not selected");

        pick(R.id.countryChangeSpinner, 1, R.id.stateChangeSpinner, 3);      // India: 2 states
        // getSelectedView returns the whole custom row, so the name is read from its main view and
        // the flag view must exist.
        assertEquals("India", ((TextView) country.getSelectedView().findViewById(R.id.main)).getText().toString());
        assertNotNull(country.getSelectedView().findViewById(R.id.flag)); // the whole row, flag included
        next("State is not selected");
        pick(R.id.stateChangeSpinner, 1, R.id.packageTypeSpinner, 3);        // Karnataka: Learning, Chat
        // Choosing the state also fills the class spinner, expected with three entries.
        assertEquals(3, ((Spinner) activity.findViewById(R.id.ClassChangeSpinner)).getCount());
        next("Class is not selected");
        ((Spinner) activity.findViewById(R.id.ClassChangeSpinner)).setSelection(2); // Class 7
        // The class choice is kept in selectedClass once its listener runs, which the next check
        // depends on.
        waitFor(() -> activity.selectedClass != null);
        next("Package type is not selected");
        pick(R.id.packageTypeSpinner, 1, R.id.changePackageSpinner, 2);      // Learning: 1 package
        next("Curriculum not selected");
        ((Spinner) activity.findViewById(R.id.changePackageSpinner)).setSelection(1);
        // The test waits until the package spinner reports position 1, so the later next click
        // sees a chosen package.
        waitFor(() -> ((Spinner) activity.findViewById(R.id.changePackageSpinner)).getSelectedItemPosition() == 1);
    }

    @Test
    public void switchesTheChildToAnotherPackage() throws Exception {
        choose();
        next(null);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, so Home starts in a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals("Successfully switched package", ShadowToast.getTextOfLatestToast());
        PrefStore prefs = PrefStore.getInstance();
        assertEquals(201, prefs.getInt("student_id"));
        assertEquals(2, prefs.getInt("package_id"));
        // The switch stores class id 7 as an int and class name "7" as a string, under separate
        // keys.
        assertEquals(7, prefs.getInt("CLASS_ID"));
        assertEquals("7", prefs.getString("CLASS_NAME"));
        assertEquals("CBSE", prefs.getString("board"));
        assertEquals("Trial", prefs.getString("packageStatus"));
        // The subscription of child 201 now points at package 2 instead of 1.
        assertEquals("2", server.find("subscriptions", "studentId", 201).get("packageId").getAsString());
    }

    @Test
    public void anotherClassTakesAgainItsPackageTypeAndPackage() throws Exception {
        choose();
        ((Spinner) activity.findViewById(R.id.ClassChangeSpinner)).setSelection(1); // Class 6
        // Choosing another class clears the later levels: the package spinner falls back to its
        // one placeholder entry.
        waitFor(() -> ((Spinner) activity.findViewById(R.id.changePackageSpinner)).getCount() == 1);
        next("Package type is not selected");
        // The refused next leaves the subscription on package 1.
        assertEquals("1", server.find("subscriptions", "studentId", 201).get("packageId").getAsString());
    }

    @Test
    public void aSwitchAnsweredAfterTheScreenClosedStillSavesIt() throws Exception {
        choose();
        next(null);
        // The screen is destroyed before the answer arrives. The wait below still expects the Home
        // intent and the saved student id.
        controller.pause().stop().destroy();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(201, PrefStore.getInstance().getInt("student_id"));
    }
}
