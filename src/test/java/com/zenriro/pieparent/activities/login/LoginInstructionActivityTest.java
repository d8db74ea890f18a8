/*
 * Checks that Next on the login instructions starts the login screen without closing the
 * instructions, and that the back image closes them.
 */
package com.zenriro.pieparent.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginInstructionActivityTest extends StandInTest {

    @Test
    public void nextOpensTheLoginScreenAndBackCloses() {
        LoginInstructionActivity activity = Robolectric.setupActivity(LoginInstructionActivity.class); // nothing starts it: no extras
        activity.findViewById(R.id.loginNext).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Starting the login screen must not finish this activity; only the back image below does
        // that.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.backImg).performClick();
        assertTrue(activity.isFinishing());
    }
}
