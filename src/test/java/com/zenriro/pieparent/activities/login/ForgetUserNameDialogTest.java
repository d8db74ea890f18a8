/*
 * Walks the forgot-username flow from the login screen. An unregistered number is refused with a
 * toast, and a registered US number gets a code. Resend replaces that code, the old code is
 * refused, and the new one has the username sent by SMS to that number. settle() idles the main
 * looper 20 ms on each poll so callbacks posted by network replies run while waitFor checks. Codes
 * and sent messages are read back from the server the test class shares.
 */
package com.zenriro.pieparent.activities.login;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

public class ForgetUserNameDialogTest extends StandInTest {

    private void settle(BooleanSupplier condition) throws InterruptedException {
        // waitFor alone only polls. Without idling the paused main looper, the reply callbacks
        // would never run and the condition could stay false.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void usernameIsSentToTheVerifiedMobile() throws Exception {
        // as LoginActivityTest: location granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Spinner countries = login.findViewById(R.id.autoCompleteTextView);
        // The countries arrive with the login screen's data. The dialog shows the same countries,
        // so it is opened only after the spinner has an adapter.
        settle(() -> countries.getAdapter() != null);
        login.findViewById(R.id.forgetUserName).performClick();
        ForgetUserNameDialog dialog = login.forgotUserNameDialog;
        assertEquals(3, dialog.countrySpinner.getCount());                     // the login screen's countries

        ((EditText) dialog.findViewById(R.id.emailPhnTxt)).setText("9000000000");  // India, unknown number
        dialog.findViewById(R.id.dialog_continue).performClick();
        settle(() -> "This mobile number is not registered with us".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown number leaves the dialog open so another number can be entered.
        assertTrue(dialog.isShowing());

        dialog.countrySpinner.setSelection(1);                                  // USA: ravi's number
        ((EditText) dialog.findViewById(R.id.emailPhnTxt)).setText("5551234567");
        dialog.findViewById(R.id.dialog_continue).performClick();
        settle(() -> dialog.verificationDialog != null && dialog.verificationDialog.isShowing());
        OtpDialog otp = dialog.verificationDialog;
        // Once the code is sent, the username dialog closes and the OTP dialog takes over.
        assertFalse(dialog.isShowing());
        assertEquals("OTP sent to +15551234567", ShadowToast.getTextOfLatestToast());
        // The first code is kept to show, after Resend, that it was replaced and is then refused.
        String first = server.otp("15551234567");
        otp.findViewById(R.id.resendOTP).performClick();
        settle(() -> "OTP sent again to +15551234567".equals(ShadowToast.getTextOfLatestToast())  // the new code's answer
                && !first.equals(server.otp("15551234567")));

        typeCode(otp, first);
        settle(() -> "OTP is invalid".equals(ShadowToast.getTextOfLatestToast()));
        // No message goes out while the code is wrong.
        assertTrue(server.messages("15551234567").isEmpty());

        typeCode(otp, server.otp("15551234567"));
        settle(() -> !otp.isShowing());
        assertEquals("Your username has been sent to your mobile number", ShadowToast.getTextOfLatestToast());
        // Exactly one SMS is sent, carrying the username of the account that owns this number.
        assertEquals(Collections.singletonList("Your Pie Parent username: ravi"), server.messages("15551234567"));
    }
}
