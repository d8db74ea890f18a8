/*
 * Walks WelcomeScreenActivity from a fresh-install state. There are four slides: next reaches the
 * last one, where it reads Start and skip is hidden. Skip from an earlier slide then asks whether
 * to hide the screen for good. Agreeing finishes the activity and starts SplashActivity, and the
 * choice persists, so a second launch goes straight to the splash.
 */
package com.zenriro.pieparent.activities.welcome_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.SplashActivity;
import com.zenriro.pieparent.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WelcomeScreenActivityTest extends StandInTest {

    @Test
    public void slidesThenSkipYesOpensSplashAndLaterStartsGoStraightThere() {
        // Setting the flag first makes the slides show instead of going straight to the splash.
        WelcomePrefs.getInstance(RuntimeEnvironment.getApplication()).setShouldShowWelcome(true); // a fresh install
        // The test expects the device not to be seen as rooted before the screen opens.
        assertFalse(RootChecker.isRooted(RuntimeEnvironment.getApplication()));
        WelcomeScreenActivity welcome = Robolectric.setupActivity(WelcomeScreenActivity.class);
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        Button next = welcome.findViewById(R.id.btn_next), skip = welcome.findViewById(R.id.btn_skip);
        assertEquals(4, pager.getAdapter().getCount());
        // Three clicks on next move from slide 0 to slide 3, the last of four.
        for (int i = 0; i < 3; i++) next.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Start", next.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());

        // Skip is tapped from slide 1, before the last slide.
        pager.setCurrentItem(1);
        skip.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Don't show this screen again.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button, after which the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // A second launch, with nothing reset in between, finishes at once and opens the splash,
        // which shows the choice was stored.
        WelcomeScreenActivity again = Robolectric.setupActivity(WelcomeScreenActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
