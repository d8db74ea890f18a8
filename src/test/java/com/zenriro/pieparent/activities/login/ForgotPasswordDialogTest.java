/*
 * Walks the forgot-password flow for anita from the login screen. A too-short password and a
 * mismatched confirmation are refused on the dialog, then a matching pair requests a code to her
 * mobile. Resend replaces the code, and the old code is refused with the stored password left as
 * it was. The new code resets the password, a dialog confirms it, and logging in then works only
 * with the new password. login() calls the login API directly and returns the reply's status: 1
 * for the new password and 0 for the old one, as the last two assertions show.
 */
package com.zenriro.pieparent.activities.login;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.model2.LoginRequest;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.PrefStore;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class ForgotPasswordDialogTest extends StandInTest {
    /**
     * Country code and number without a plus; toasts and labels show it with one.
     */
    private static final String PHONE = "919876543210"; // anita's (stubs/backend/data.json)

    /**
     * Each poll advances the main looper 20 ms so reply callbacks run between checks.
     */
    private void settle(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private int login(String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setUsername("anita");
        request.setPassword(password);
        return RetrofitClient.createClient().create(ApiService.class)
                .loginUser("", "", "", "", "", "android", request).execute().body().getStatus();
    }

    @Test
    public void newPasswordIsSetWithTheCodeSentToTheMobile() throws Exception {
        // as LoginActivityTest: location granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Spinner countries = login.findViewById(R.id.autoCompleteTextView);
        settle(() -> countries.getAdapter() != null);
        login.findViewById(R.id.forgetTextView).performClick();
        ForgotPasswordDialog dialog = login.forgotPasswordDialog;
        type(dialog, R.id.emailPhnTxt, "anita");
        type(dialog, R.id.passwordEditTxt, "new12");
        type(dialog, R.id.cPasswordEditTxt, "new12");
        dialog.findViewById(R.id.dialog_continue).performClick();
        // The entered name is saved under FORGOT_MOBILE even though validation then fails.
        assertEquals("anita", PrefStore.getInstance().getString("FORGOT_MOBILE"));   // what was entered is kept
        // new12 has five characters and the rule asks for more than five, so the field shows this
        // error.
        assertEquals("Password length should be greater then 5", ((EditText) dialog.findViewById(R.id.passwordEditTxt)).getError().toString());
        type(dialog, R.id.passwordEditTxt, "newpass1");
        type(dialog, R.id.cPasswordEditTxt, "newpass2");
        dialog.findViewById(R.id.dialog_continue).performClick();
        // Both lengths pass now, so the mismatch check stops the request and reports it as a
        // toast.
        assertEquals("Password and Confirm Password should be same", ShadowToast.getTextOfLatestToast());

        type(dialog, R.id.cPasswordEditTxt, "newpass1");
        dialog.findViewById(R.id.dialog_continue).performClick();
        // The OTP dialog and the toast both follow the reply, so the test waits for both.
        settle(() -> login.resetPasswordDialog != null && login.resetPasswordDialog.isShowing()
                && ("OTP sent to +" + PHONE).equals(ShadowToast.getTextOfLatestToast()));   // the code's answer has come
        OtpDialog otp = login.resetPasswordDialog;
        // The label has two spaces before the number, and the assertion matches that text exactly.
        assertEquals("Please enter the verification code sent to  +" + PHONE, ((TextView) otp.findViewById(R.id.userMobile)).getText().toString());
        String first = server.otp(PHONE);
        // Resend's toast may repeat earlier text, so a rise in the count of shown toasts marks the
        // arrival of its reply.
        int toasts = ShadowToast.shownToastCount();
        otp.findViewById(R.id.resendOTP).performClick();                       // Resend asks a new code
        settle(() -> ShadowToast.shownToastCount() > toasts && !first.equals(server.otp(PHONE))); // and its answer comes

        typeCode(otp, first);                                                  // the old code is no longer valid
        settle(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the stored password is still the old one.
        assertEquals("anita123", server.find("parents", "userName", "anita").get("password").getAsString());

        typeCode(otp, server.otp(PHONE));
        settle(() -> !otp.isShowing());
        Dialog reset = ShadowDialog.getLatestDialog();
        assertEquals("Password reset", ((TextView) reset.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Your password has been reset. Log in with the new password.",
                ((TextView) reset.findViewById(R.id.dialog_message)).getText().toString());
        // The new password logs in and the old one no longer does.
        assertEquals(1, login("newpass1"));
        assertEquals(0, login("anita123"));
    }
}
