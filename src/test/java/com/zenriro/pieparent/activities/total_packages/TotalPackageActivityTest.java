/*
 * Opens TotalPackageActivity with only a registration id, class and board in PrefStore, and checks
 * what it shows once the package request answers. A parent with an active subscription sees the
 * purchased class, type and expiry; a parent whose subscription has ended sees the no-data text.
 */
package com.zenriro.pieparent.activities.total_packages;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TotalPackageActivityTest extends StandInTest {

    /** Opened from Home's drawer ("My Package") with no extras, for the stored registration. */
    private TotalPackageActivity openFor(int registrationId) {
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", registrationId);
        // The class is stored as a bare number string, and the screen builds the full label from
        // it and the board.
        prefs.putString("CLASS_NAME", "6"); // as the login stores it
        prefs.putString("board", "CBSE");
        // setupActivity builds the activity and runs it through start-up without any intent
        // extras.
        return Robolectric.setupActivity(TotalPackageActivity.class);
    }

    private static String text(TotalPackageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePurchasedPackage() throws Exception {
        // parent 1 holds two paid subscriptions ending 2099-03-31 (stubs/backend/data.json)
        TotalPackageActivity activity = openFor(1);
        // purchaseType stays empty until the answer is bound, so a non-empty value shows the load
        // has finished.
        waitFor(() -> text(activity, R.id.purchaseType).length() > 0);
        assertEquals("Purchased Class : 6, CBSE", text(activity, R.id.packageClass));
        assertEquals("Purchase Type : Paid", text(activity, R.id.purchaseType));
        // The expiry is shown as day, full month name and year.
        assertEquals("Expires At : 31 March 2099", text(activity, R.id.expiryDate));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_textView).getVisibility());
    }

    @Test
    public void withNoActivePackageTheNoDataTextShows() throws Exception {
        // parent 4's only subscription ended in 2020
        TotalPackageActivity activity = openFor(4);
        View noData = activity.findViewById(R.id.no_data_textView);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // With no active package the fields are left empty.
        assertEquals("", text(activity, R.id.purchaseType));
    }
}
