package com.zenriro.pieparent.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.login.OtpDialog;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class SettingsActivityTest extends StandInTest {

    /**
     * Each poll advances the main looper by 20 ms of fake time before testing, so handlers posted
     * with a delay also get to run between checks, not only those already due.
     */
    private void settle(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Nothing starts the screen: started with its "verification" extra for a stored registration. */
    private SettingsActivity open(int registrationId, boolean verification) throws InterruptedException {
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", registrationId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("verification", verification);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Returns only once the country codes have arrived and the progress dialog is gone, so the
        // screen is no longer busy when the test taps it.
        settle(() -> !activity.getCountryCodes().isEmpty() && !activity.progressDialog.isShowing());
        return activity;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Taps "change mobile number" and confirms; the dialog asking for the new number. */
    private static Dialog openChangeMobile(SettingsActivity settings) {
        settings.findViewById(R.id.change_mobile_number).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();                                 // the button's message runs YES
        return ShadowDialog.getLatestDialog();
    }

    /** Sends the Indian number from that dialog and types the code it gets, up to the update's toast. */
    private OtpDialog changeMobileTo(Dialog dialog, String number) throws Exception {
        ((EditText) dialog.findViewById(R.id.emailPhnTxt)).setText(number);
        dialog.findViewById(R.id.dialog_continue).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof OtpDialog && server.otp("91" + number) != null);
        OtpDialog otp = (OtpDialog) ShadowDialog.getLatestDialog();
        typeCode(otp, server.otp("91" + number));
        settle(() -> "Updated successfully..".equals(ShadowToast.getTextOfLatestToast()));
        return otp;
    }

    @Test
    public void verifiedParentChangesTheMobileNumberWithTheCodeSentToIt() throws Exception {
        // ravi's e-mail is not verified (stubs/backend/data.json): the server's answer wins over the extra
        SettingsActivity unverified = open(2, true);
        // Registration 2 was opened with verification true, yet the tap is refused: the screen
        // follows the server's verified flag, not the extra.
        unverified.findViewById(R.id.change_mobile_number).performClick();
        assertEquals("Please verify your email first", text(ShadowDialog.getLatestDialog(), R.id.dialog_message));

        SettingsActivity settings = open(1, false);                            // anita: verified
        String[] links = {"facebook.com", "instagram.com", "youtube.com", "twitter.com"};
        int[] ids = {R.id.facebook, R.id.instagram, R.id.youtube, R.id.twitter};
        // Each social button must start an ACTION_VIEW intent whose URL contains its site's
        // domain; the two arrays pair ids and domains by index.
        for (int i = 0; i < 4; i++) {
            settings.findViewById(ids[i]).performClick();
            Intent view = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().contains(links[i]));
        }

        Dialog dialog = openChangeMobile(settings);
        assertEquals("Change Mobile Number", text(dialog, R.id.textViewHeader));
        ((Spinner) dialog.findViewById(R.id.autoCompleteTextView)).setSelection(1);   // USA: ravi's number is taken
        ((EditText) dialog.findViewById(R.id.emailPhnTxt)).setText("5551234567");
        // Selection 1 is the USA entry, and this number already belongs to another parent, so
        // continuing must end on the already-registered toast.
        dialog.findViewById(R.id.dialog_continue).performClick();
        settle(() -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()));

        ((Spinner) dialog.findViewById(R.id.autoCompleteTextView)).setSelection(0);   // India, a free number
        // Back on India, a free number goes through the code dialog to the update.
        OtpDialog otp = changeMobileTo(dialog, "9000000001");

        // After success the code dialog must be closed, and the parents collection must hold the
        // new number on registration 1 with country code 91.
        assertTrue(!otp.isShowing());
        assertEquals(1, server.find("parents", "mobile", "9000000001").get("registrationId").getAsInt());
        assertEquals(91, server.find("parents", "mobile", "9000000001").get("countryCode").getAsInt());
    }

    @Test
    public void aCheckAnsweredSuccessWithNoMessageStillChangesTheMobile() throws Exception {
        server.answerFirst("GET", "/parent/verify_otp", req -> {                // as the stand-in, less the message
            if (!server.checkOtp(req.param("mobile"), req.param("otp"))) return "{\"type\":\"error\"}";
            server.records("verifiedPhones").add(StandInServer.obj("phone", req.param("mobile")));
            return "{\"type\":\"success\"}";
        });
        // Runs the whole flow for parent 1 to another free number; reaching the update toast
        // inside changeMobileTo already shows that the change went through.
        changeMobileTo(openChangeMobile(open(1, false)), "9000000003");
        assertEquals(1, server.find("parents", "mobile", "9000000003").get("registrationId").getAsInt());
    }
}
