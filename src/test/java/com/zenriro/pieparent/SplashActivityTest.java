/*
 * Runs the splash screen against three server setups. The first is a fresh install, the second a
 * newer app version on the server with a logged-in student, and the third an error reply to the
 * version check. Each test idles the main looper until the splash starts its next screen or shows
 * a dialog, and then checks which one it was.
 */
package com.zenriro.pieparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenriro.pieparent.activities.home.HomeActivity;
import com.zenriro.pieparent.activities.login.LoginActivity;
import com.zenriro.pieparent.config.AppConstants;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Year;

public class SplashActivityTest extends StandInTest {

    /** Lets the app's server answers and the splash delay run until the splash has started a screen. */
    private static void waitForNextScreen(SplashActivity splash) throws InterruptedException {
        // Each poll moves the looper clock 100 ms forward, so the splash delay passes without
        // being waited out in real time.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
    }

    @Test
    public void freshInstallLooksUpTheIpChecksTheVersionAndOpensLoginOnce() throws Exception {
        // With the address cleared, the splash must look it up first, and the lookup is expected
        // to leave 127.0.0.1.
        AppConstants.ipAddress = null;
        Year before = Year.now();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        String copyright = ((TextView) splash.findViewById(R.id.tvCopyRight)).getText().toString();
        // the year the screen read lies between the two readings here (a launch at New Year's midnight)
        assertTrue(copyright, copyright.equals("© Copyright 2017-" + before + " - Sample Learning Ltd.")
                || copyright.equals("© Copyright 2017-" + Year.now() + " - Sample Learning Ltd."));
        waitForNextScreen(splash);
        assertEquals("127.0.0.1", AppConstants.ipAddress);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < 20; i++) { // any late answer of this launch would open a second screen
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // getNextStartedActivity already took the login intent off the queue, so any intent found
        // now was started a second time.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newerServerVersionOffersTheUpdateAndCancelGoesOnToHome() throws Exception {
        // Setting the server's parentAndroidVersionNo to 2 makes it newer than the app's 1.0,
        // which leads to the update dialog.
        server.records("app").get(0).getAsJsonObject().addProperty("parentAndroidVersionNo", "2");
        PrefStore.getInstance().init(RuntimeEnvironment.getApplication());
        // A stored student_id marks the user as logged in, so after the dialog the splash goes on
        // to home and not to login.
        PrefStore.getInstance().putInt("student_id", 101);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please update 1.0 version to new version from play store",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No screen has been started while the dialog is up; peek leaves the queue as it is for
        // the later check.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The negative button declines the update and lets the splash continue.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForNextScreen(splash);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anErrorReplyOfTheVersionCheckSaysSo() throws Exception {
        // Only the first GET of /parent/app_version answers with status 500 and an empty JSON
        // body. The splash then shows its network error dialog and opens no screen.
        server.answerFirst("GET", "/parent/app_version", req -> { req.status(500); return "{}"; });
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Problem in network", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
