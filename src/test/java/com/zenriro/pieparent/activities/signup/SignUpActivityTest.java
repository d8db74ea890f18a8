/*
 * Covers parent sign-up and the subscription step of SignUpActivity. The first test starts from
 * LoginActivity's sign-up link. It goes through user-name verification with suggestion chips, then
 * OTP entry with the code recorded for the number, then checks the parent record created only
 * after a correct code. After that it recreates the activity and finally logs in with the password
 * from the sent message, which leads back to the subscription step. The second test starts
 * directly on the subscription step, moves through the class and board spinners and promo codes,
 * and pays through CheckoutActivity using pay. The signUp field is replaced every time the
 * activity is rebuilt, so the helpers always read the live instance.
 */
package com.zenriro.pieparent.activities.signup;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import com.zenriro.billing.CheckoutActivity;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.TermsConditionActivity;
import com.zenriro.pieparent.activities.login.LoginActivity;
import com.zenriro.pieparent.activities.login.LoginActivityTest;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class SignUpActivityTest extends StandInTest {
    /**
     * The activity the helpers read. It must be reassigned after recreate or a new build;
     * otherwise the helpers would look up views on the old instance.
     */
    private SignUpActivity signUp;

    /**
     * Each poll first advances the main looper by 20 ms and then tests the condition. Posted and
     * delayed UI work therefore runs between checks while the test waits on network answers.
     */
    private void settle(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private void type(int id, String text) {
        ((EditText) signUp.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) signUp.findViewById(id)).getText().toString();
    }

    private String error(int id) {
        CharSequence e = ((EditText) signUp.findViewById(id)).getError();
        // Returns null when the field has no error set, so callers can compare it with
        // assertEquals or with a string's equals.
        return e == null ? null : e.toString();
    }

    private boolean showing(Class<?> fragment) {
        // isInstance is false for a null fragment, so an empty container reads as not showing.
        return fragment.isInstance(signUp.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void parentRegistersWithAVerifiedMobile() throws Exception {
        // as LoginActivityTest: location granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.bText).performClick();                        // the sign-up link
        Intent start = shadowOf(login).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), start.getComponent().getClassName());
        // The sign-up screen is built from the exact intent that login started, so its extras
        // carry over. The controller is kept for the recreate further down.
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class, start).setup();
        signUp = controller.get();
        Spinner countries = signUp.findViewById(R.id.countryCodeSpinner);
        // The country list fills after a load; the test expects three entries.
        settle(() -> countries.getCount() == 3);
        signUp.findViewById(R.id.termsAndCondition).performClick();
        assertEquals(TermsConditionActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());

        type(R.id.userFirstName, "Neha Gupta");
        type(R.id.userName, "anita");                                          // taken
        type(R.id.userEmailAddress, "neha@example.com");
        type(R.id.userMblNum, "9000000002");
        signUp.findViewById(R.id.submitBtn).performClick();
        // Submitting before the user name is verified is refused, with the reason set as an error
        // on the userName field.
        assertEquals("User name is not verified", error(R.id.userName));
        signUp.findViewById(R.id.verify_btn).performClick();
        ChipGroup chips = signUp.findViewById(R.id.entry_chip_group);
        // Verifying a taken name produces three suggestion chips. Tapping the first chip copies
        // its text into the field, which is then verified again.
        settle(() -> chips.getChildCount() == 3);
        chips.getChildAt(0).performClick();                                    // suggestion "anita_1"
        assertEquals("anita_1", text(R.id.userName));
        signUp.findViewById(R.id.verify_btn).performClick();
        settle(() -> signUp.findViewById(R.id.verifyEmailImg).getVisibility() == View.VISIBLE);
        // A successful verify shows the check image, disables the name field so it can't change,
        // and shows a confirming toast.
        assertFalse(signUp.findViewById(R.id.userName).isEnabled());
        assertEquals("Username is available", ShadowToast.getTextOfLatestToast());

        signUp.findViewById(R.id.submitBtn).performClick();
        // Submit must both switch to OtpVerificationFragment and leave a code for the number with
        // 91 in front. The test waits for both before reading the code.
        settle(() -> showing(OtpVerificationFragment.class) && server.otp("919000000002") != null);
        assertEquals("Please enter the verification code sent to  +91 9000000002", text(R.id.userMobile));
        String code = server.otp("919000000002");
        // This picks a wrong code that is sure to differ from the real one. If the sent code is
        // 12345 it types 54321; for any other code it types 12345.
        type(R.id.otpNum, code.equals("12345") ? "54321" : "12345");
        signUp.findViewById(R.id.verify_btn).performClick();
        settle(() -> "OTP is invalid".equals(error(R.id.otpNum)));
        // No parent exists after the rejected code, so the account is expected to be created only
        // once the right code is entered.
        assertEquals(null, server.find("parents", "userName", "anita_1"));
        type(R.id.otpNum, code);
        signUp.findViewById(R.id.verify_btn).performClick();
        settle(() -> showing(SubscriptionFragment.class));

        JsonObject parent = server.find("parents", "userName", "anita_1");
        assertEquals("Neha Gupta", parent.get("name").getAsString());
        assertEquals("9000000002", parent.get("mobile").getAsString());
        assertEquals(91, parent.get("countryCode").getAsInt());
        assertEquals("Subscription", text(R.id.textViewHeader));
        settle(() -> text(R.id.planDetails).startsWith("Class 6") && ((Spinner) signUp.findViewById(R.id.portalSpinner)).getCount() == 3);
        // recreate stands for a configuration change. The new instance replaces signUp and must
        // still show SubscriptionFragment with its header.
        signUp = controller.recreate().get();                                  // a configuration change keeps the step
        assertTrue(showing(SubscriptionFragment.class));
        assertEquals("Subscription", text(R.id.textViewHeader));

        // the platform sends the new account's password; with it, the login sends the account on to the subscription step
        String sent = server.messages("919000000002").get(0);
        assertTrue(sent, sent.contains("Username: anita_1,"));
        // The password is the text after the last space of the message. loggedIn returns the
        // intent that login starts for that account.
        Intent next = LoginActivityTest.loggedIn(0, "9000000002", sent.substring(sent.lastIndexOf(' ') + 1));
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        // The registration id of the new parent travels as the string extra responseFromServer.
        assertEquals(parent.get("registrationId").getAsString(), next.getStringExtra("responseFromServer"));
        signUp = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        settle(() -> showing(SubscriptionFragment.class));
    }

    /** Pays through the billing stand-in: answers unpaid unless this test sets it paid. */
    private ShadowActivity.IntentForResult pay(boolean paid) {
        signUp.findViewById(R.id.payButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(signUp).getNextStartedActivityForResult();
        // receiveResult below hands the result back under this request's code, so the code must
        // equal SignUpActivity.REQUEST_CODE.
        assertEquals(SignUpActivity.REQUEST_CODE.intValue(), request.requestCode);
        // setPaid is static and shared by every test. The finally puts it back to false even if
        // building the checkout throws.
        CheckoutActivity.setPaid(paid);
        try {
            // Only create runs on the checkout. Its result code and intent are read straight
            // afterwards, so the test relies on them being set during creation.
            Activity checkout = Robolectric.buildActivity(CheckoutActivity.class, request.intent).create().get();
            shadowOf(signUp).receiveResult(request.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        } finally {
            CheckoutActivity.setPaid(false);
        }
        return request;
    }

    @Test
    public void subscriptionPicksAPlanAppliesAPromoCodeAndPays() throws Exception {
        // as the login screen starts it for an account with no subscription
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("responseFromServer", "2").putExtra("isChildAlreadyAvailable", true);
        // The extras are the ones login sends for an account with no subscription: the
        // registration id as the string "2" and isChildAlreadyAvailable set to true.
        signUp = Robolectric.buildActivity(SignUpActivity.class, start).setup().get();
        // first portal, board CBSE, its first class (Class 6) and that class's plan (stubs/backend/data.json)
        // the portals and the boards are asked together and may answer in either order
        settle(() -> text(R.id.planDetails).equals("Class 6 CBSE Learning: Rs. 4999")
                && ((Spinner) signUp.findViewById(R.id.portalSpinner)).getCount() == 3);
        // CBSE is expected to offer two classes: index 0 is Class 6 and index 1 is Class 7.
        assertEquals(2, ((Spinner) signUp.findViewById(R.id.classSpinner)).getCount());

        ((Spinner) signUp.findViewById(R.id.classSpinner)).setSelection(1);     // Class 7: learning and chat plans
        settle(() -> text(R.id.planDetails).equals("Class 7 CBSE Learning: Rs. 5499"));
        ((Spinner) signUp.findViewById(R.id.boardSpinner)).setSelection(1);     // ICSE: no class
        // A board with no class shows a toast and clears planDetails to an empty string, as
        // asserted next.
        settle(() -> "No class available for this board".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.planDetails));
        ((Spinner) signUp.findViewById(R.id.boardSpinner)).setSelection(0);
        // Choosing CBSE again loads its first class once more, so the Class 6 plan at 4999 comes
        // back.
        settle(() -> text(R.id.planDetails).equals("Class 6 CBSE Learning: Rs. 4999"));

        type(R.id.promoCode, "NOPE");
        signUp.findViewById(R.id.applyPromo).performClick();
        // An unknown code is refused with a toast and leaves the price alone, so the plan still
        // reads 4999 before WELCOME10 is tried.
        settle(() -> "Invalid promo code".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.promoCode, "WELCOME10");
        signUp.findViewById(R.id.applyPromo).performClick();
        // The accepted code lowers the Class 6 plan from 4999 to 4499, which is 500 less.
        settle(() -> text(R.id.planDetails).equals("Class 6 CBSE Learning: Rs. 4499"));

        // The checkout is asked for the discounted 4499. An unpaid result shows a toast and keeps
        // the activity open.
        assertEquals(4499, pay(false).intent.getIntExtra(CheckoutActivity.EXTRA_AMOUNT, 0));
        assertEquals("Payment not completed: no payment of Rs. 4499 can be made here", ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
        pay(true);
        // A paid result finishes the sign-up screen.
        assertTrue(signUp.isFinishing());
    }
}
