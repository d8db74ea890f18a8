package com.zenriro.pieparent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.provider.FirebaseInitProvider;
import com.zenriro.pieparent.activities.login.OtpDialog;
import com.zenriro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Base of the tests: a fresh backend stand-in per test, with the app's setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start();
        System.setProperty("pieparent.server", server.url());
        // A device runs the manifest's content providers at process start; Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.zenriro.pieparent.firebaseinitprovider");
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /** Runs the main looper (where the app's server answers arrive) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 25 ms give about 5 seconds before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One last idle delivers an answer that arrived during the final sleep, and the assert
        // then fails loudly instead of the loop just ending.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Types the code into the one-time-code dialog's five boxes and sends it. */
    protected static void typeCode(OtpDialog d, String code) {
        int[] boxes = {R.id.editTextone, R.id.editTexttwo, R.id.editTextthree, R.id.editTextfour, R.id.editTextfive};
        // One character per box; a code shorter than five characters makes substring throw.
        for (int i = 0; i < 5; i++) ((EditText) d.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        d.findViewById(R.id.sendToVerify).performClick();
    }
}
