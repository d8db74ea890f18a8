/*
 * Follows the launcher intent from screen to screen, as a user would on a fresh install. Each
 * intent is built into a running activity, and the main looper is idled until the app starts
 * another activity or five seconds of app time pass. Screens with a Next button are clicked
 * through page by page, or their showing alert is confirmed, and the test prints what each page
 * shows. The test passes if the last screen reached is the login screen.
 */
package com.zenriro.pieparent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app's launcher intent on a fresh install, run against the stand-in, printing each
 * screen it reaches (activity and visible texts). Onboarding is paged through with its Next button.
 */
public class AppStartTest extends StandInTest {

    @Test
    public void freshInstallEndsOnTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The test visits at most 12 screens, and the loop ends early when nothing more is started
        // or the intent names no component.
        for (int step = 0; step < 12 && intent != null && intent.getComponent() != null; step++) {
            screen = open(intent);
            intent = settle();
            // This inner loop pages through the same screen while it starts nothing and still has
            // a Next button, with at most 8 clicks, so a pager that never leaves cannot hang the
            // test.
            for (int page = 0; page < 8 && intent == null && screen.findViewById(R.id.btn_next) != null; page++) {
                print(screen);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // An alert still showing is answered with its positive button in place of Next;
                // the Next button is then pressed on the following round.
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                } else {
                    screen.findViewById(R.id.btn_next).performClick();
                }
                intent = settle();
            }
            print(screen);
        }
        // An intent left over here was not opened by the loop, either because it has no component
        // or because the 12 steps ran out.
        if (intent != null) {
            System.out.println("== (outside the app) " + intent);
        }
        assertEquals("LoginActivity", screen.getClass().getSimpleName());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the screen is laid out
        // and its onResume work has been done.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app run for up to five seconds of its time; returns the next screen it opens, if any. */
    private static Intent settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // 50 rounds of 100 ms of looper time make the five seconds. The 20 ms real sleep gives
        // work on other threads, such as network replies, a chance to post back.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view is skipped together with all its children, so only what a user
        // would see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
