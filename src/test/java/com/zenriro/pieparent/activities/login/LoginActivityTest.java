/*
 * Drives the login screen the way a user would and checks what it saves and which screen it opens
 * next. `opened` grants location, starts the activity and waits until the country spinner holds
 * its three entries. `checkMobile` picks a country, types a number and taps Next. `logIn` types a
 * password and taps Continue. `settle` lets posted callbacks run between checks. The tests cover a
 * known number and a correct password (with the saved preferences and the stored session), a child
 * account after a refused password, and the screen's own checks for an empty number, an
 * unregistered number, an empty password and going back.
 */
package com.zenriro.pieparent.activities.login;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.home.HomeActivity;
import com.zenriro.pieparent.config.AppConstants;
import com.zenriro.pieparent.model2.Parent;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class LoginActivityTest extends StandInTest {
    /**
     * Set by each test so the instance helpers `shown` and `accounts` can look up views on the
     * activity that test opened.
     */
    private LoginActivity login;

    /** Opens the screen as the splash does and waits for the country codes (India, USA, UK). */
    private static LoginActivity opened() throws InterruptedException {
        // The permissions are granted before the activity is created, so it starts with both
        // location permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Spinner countries = login.findViewById(R.id.autoCompleteTextView);
        // Waiting for exactly three entries makes sure the adapter is filled before `checkMobile`
        // selects an entry by index.
        settle(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 3);
        return login;
    }

    /**
     * Each check first idles the main looper for 20 ms and only then evaluates the condition. The
     * inherited `waitFor` therefore re-checks only after callbacks posted to the main thread have
     * had a chance to run.
     */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Picks the country, types the number and taps Next. */
    private static void checkMobile(LoginActivity login, int country, String number) {
        ((Spinner) login.findViewById(R.id.autoCompleteTextView)).setSelection(country);
        ((EditText) login.findViewById(R.id.mobileNumber)).setText(number);
        // Tapping Next is what starts the number lookup, so callers must settle afterwards before
        // they expect accounts or a toast.
        login.findViewById(R.id.mobileNext).performClick();
    }

    /**
     * Both conditions are needed. The login tab becoming visible is not enough, because the
     * account spinner may not have laid out a selected row yet.
     */
    private static boolean accountsShown(LoginActivity login) {
        return login.findViewById(R.id.loginTab).getVisibility() == View.VISIBLE
                && ((Spinner) login.findViewById(R.id.userNameSpinner)).getSelectedView() != null;
    }

    private boolean shown(int id) {
        return login.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Spinner accounts() {
        return login.findViewById(R.id.userNameSpinner);
    }

    /**
     * Setting an empty string here exercises the screen's empty-field check, because the text is
     * taken exactly as given.
     */
    private static void logIn(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.passwordEditTxt)).setText(password);
        login.findViewById(R.id.dialog_continue).performClick();
    }

    /** Logs in as a user does (country, number, then the first account's password); answers the screen it opens. */
    public static Intent loggedIn(int country, String number, String password) throws InterruptedException {
        // Repeats the steps of the first test without its assertions, with the same settles
        // between them, so callers get the started intent only after the lookup and the login have
        // both answered.
        LoginActivity login = opened();
        checkMobile(login, country, number);
        settle(() -> accountsShown(login));
        logIn(login, password);
        settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        // `getNextStartedActivity` removes the intent from the shadow's queue, unlike the `peek`
        // used in the wait just above.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void knownMobileListsItsAccountAndTheRightPasswordOpensHome() throws Exception {
        // The field is set before the activity opens, so the session the server records carries
        // this address; it is checked below.
        AppConstants.ipAddress = "127.0.0.1"; // as the splash's ip lookup leaves it
        login = opened();
        checkMobile(login, 0, "9876543210");
        settle(() -> accountsShown(login));
        // One account is expected for this number, and it is already selected, which is why
        // `logIn` enters the first account's password.
        assertEquals(1, accounts().getCount());
        assertEquals("anita", ((Parent) accounts().getSelectedItem()).getUsername());
        logIn(login, "anita123");
        settle(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("verification", false));
        PrefStore prefs = PrefStore.getInstance();
        JsonArray sessions = server.records("sessions");
        // The last record is taken because it is the session this login just created on the
        // server.
        JsonObject session = sessions.get(sessions.size() - 1).getAsJsonObject();
        assertEquals("127.0.0.1", session.get("ipAddress").getAsString());
        // The token in preferences must equal the token the server issued for that session.
        assertEquals(session.get("accessToken").getAsString(), prefs.getString("ACESS_TOKEN"));
        assertEquals("S", prefs.getString("LOGIN_TYPE"));
        assertEquals(1, prefs.getInt("registration_id"));
        assertEquals(101, prefs.getInt("student_id"));
        assertEquals(6, prefs.getInt("CLASS_ID"));
        assertEquals("6", prefs.getString("CLASS_NAME")); // the class name is the bare class number
        assertEquals(91, prefs.getInt("COUNTRY_ID"));
    }

    @Test
    public void childAccountLogsInOnTheKidsServerAfterAWrongPasswordIsRefused() throws Exception {
        login = opened();
        checkMobile(login, 1, "5551234567");
        settle(() -> accountsShown(login));
        logIn(login, "wrong");
        // A wrong password is reported only by the toast: the test waits for the text, and then
        // checks that no activity started and the login tab is still visible.
        settle(() -> "The password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(shown(R.id.loginTab));

        // The same activity is reused after the refusal, so a second attempt on the login tab is
        // enough to succeed.
        logIn(login, "ravi1234");
        settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("C", PrefStore.getInstance().getString("LOGIN_TYPE"));
        assertEquals(201, PrefStore.getInstance().getInt("student_id"));
    }

    @Test
    public void screenChecksUnknownNumberAndGoingBackToAnotherNumber() throws Exception {
        login = opened();
        // An empty number is rejected without a network call, so the error is on the field as soon
        // as Next is tapped, with no settle.
        checkMobile(login, 0, "");
        assertEquals("Please Enter Mobile Number.", ((EditText) login.findViewById(R.id.mobileNumber)).getError().toString());

        checkMobile(login, 0, "9000000000");
        settle(() -> "This mobile number is not registered with us".equals(ShadowToast.getTextOfLatestToast()));
        // After an unregistered number the number tab stays visible, the first image stays and the
        // next-step image and login tab stay hidden.
        assertTrue(shown(R.id.mobileTab) && shown(R.id.ivLogin) && !shown(R.id.ivLoginNext) && !shown(R.id.loginTab));

        checkMobile(login, 0, "9876543210");
        settle(() -> accountsShown(login));
        // The toast is read right after the tap with no settle, so the empty-password check has to
        // show its toast without waiting for the server.
        logIn(login, "");
        assertEquals("Either username or password is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.backImage));
        // Back returns to the number tab and hides the login tab, so the user can look up a
        // different number.
        login.findViewById(R.id.backImage).performClick();
        assertTrue(shown(R.id.mobileTab) && !shown(R.id.loginTab));

        checkMobile(login, 1, "5551234567");
        // A second lookup from the same activity must replace the account list: only the other
        // number's single account is listed afterwards.
        settle(() -> shown(R.id.loginTab));
        assertEquals(1, accounts().getCount());
        assertEquals("ravi", ((Parent) accounts().getSelectedItem()).getUsername());
    }
}
