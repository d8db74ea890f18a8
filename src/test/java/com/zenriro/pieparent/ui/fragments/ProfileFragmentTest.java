/*
 * Tests the Profile tab of HomeActivity: the read-only view of the cached profile, validation and
 * saving of edits, and adding, editing and deleting siblings. It also covers the cap on siblings
 * and the answers the Verify Email link handles. HomeActivityTest signs in and opens home, and
 * showProfile then switches the bottom navigation and waits for the form. From then on, every view
 * lookup goes through the page field. Records on the test server are seeded or changed for each
 * case, and outcomes are read from toasts, dialogs, the form, SessionPrefs and the server's
 * records.
 */
package com.zenriro.pieparent.ui.fragments;

import static com.zenriro.pieparent.activities.home.HomeActivityTest.laidOut;
import static com.zenriro.pieparent.activities.home.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.home.HomeActivity;
import com.zenriro.pieparent.activities.home.HomeActivityTest;
import com.zenriro.pieparent.activities.login.LoginActivity;
import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.SessionPrefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileFragmentTest extends StandInTest {
    /**
     * Set by openProfile, or directly by a test that needs to change the cache before the tab
     * shows.
     */
    HomeActivity home;
    /**
     * The scrolling profile container, set by showProfile and used as the root for all field
     * lookups.
     */
    View page;

    /** Home's Profile tab for the registration, once the form is filled. */
    private void openProfile(int country, String mobile, String password) throws Exception {
        home = HomeActivityTest.open(country, mobile, password);
        showProfile();
    }

    private void showProfile() throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        // The name field counts as ready once it has any text, which shows the cached profile has
        // been bound to the form.
        waitFor(() -> home.findViewById(R.id.useSet) != null && text(home.findViewById(R.id.scrollUp), R.id.useSet).length() > 0);
        page = home.findViewById(R.id.scrollUp);
    }

    @After
    public void closeHome() {
        // HomeActivityTest.close runs after every test, whether it passed or failed.
        HomeActivityTest.close();
    }

    private EditText field(int id) {
        return page.findViewById(id);
    }

    private void toast(String text) throws Exception {
        // Only the latest toast is compared, so an identical toast left over from an earlier step
        // would satisfy the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private RecyclerView siblings() {
        // The sibling list is laid out again on each call, so its rows reflect the current
        // adapter.
        return laidOut(page, R.id.childsView);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the child form of the profile in edit mode and fills it, born 15 June 2016. */
    private View addChild(String name) {
        page.findViewById(R.id.add_child).performClick();
        // The child form is looked up under the page after add_child has been tapped.
        View form = page.findViewById(R.id.childFourm);
        ((EditText) form.findViewById(R.id.childNameSet)).setText(name);
        form.findViewById(R.id.childDobSet).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 5 is June; the form shows the date as 15-06-2016.
        picker.updateDate(2016, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date callback posted by the picker before the school is filled in.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.childSchoolSet)).setText("Little Stars School");
        return form;
    }

    private void addSiblings(int... childIds) {
        // Each id becomes a sibling record of registration 1 with a fixed birth date and school;
        // with its one existing sibling, three ids make four.
        for (int i : childIds)
            server.records("siblings").add(com.zenriro.standin.StandInServer.obj("childId", i, "registrationId", 1,
                    "name", "Child " + i, "dob", "01-01-2015", "schoolName", "Little Stars School"));
    }

    @Test
    public void showsTheCachedProfileWithItsSiblingsReadOnly() throws Exception {
        openProfile(0, "9876543210", "anita123");
        assertEquals("Anita Sharma", field(R.id.useSet).getText().toString());
        assertEquals("anita", field(R.id.userNameSet).getText().toString());
        assertEquals("anita@example.com", field(R.id.userEmail).getText().toString());
        // The phone shows India's country code in front of the stored number.
        assertEquals("+919876543210", field(R.id.phoneNo).getText().toString());
        assertEquals("Green Valley School", field(R.id.userSchoolSet).getText().toString());
        assertEquals("India", field(R.id.userCountry).getText().toString());
        // In view mode the fields are disabled.
        assertFalse(field(R.id.userNameSet).isEnabled());
        // An already verified email shows the tick image and hides the link.
        assertEquals(View.VISIBLE, page.findViewById(R.id.verifyEmailImg).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.verify_email).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.childs).getVisibility());
        // The cached profile has one sibling.
        assertEquals(1, siblings().getAdapter().getItemCount());
        assertEquals("Ishaan Sharma", text(siblings().getChildAt(0), R.id.childNameSet));
    }

    @Test
    public void editRefusesAMissingOrBadFieldThenSavesAndReadsTheProfileAgain() throws Exception {
        openProfile(0, "9876543210", "anita123");
        home.findViewById(R.id.editProfile).performClick();
        // Edit enables the editable fields, while the phone stays locked.
        assertTrue(field(R.id.userNameSet).isEnabled());
        assertFalse(field(R.id.phoneNo).isEnabled());
        // A name of only a space is refused as missing.
        field(R.id.userNameSet).setText(" ");
        page.findViewById(R.id.updateBtn).performClick();
        assertEquals("User name is required.", field(R.id.userNameSet).getError().toString());
        field(R.id.userNameSet).setText("anita.s");
        field(R.id.userEmail).setText("anita.example.com");
        page.findViewById(R.id.updateBtn).performClick();
        assertEquals("Enter valid email.", field(R.id.userEmail).getError().toString());
        // Neither refused attempt reached the server: the stored user name is unchanged.
        assertEquals("anita", server.find("parents", "registrationId", 1).get("userName").getAsString());

        field(R.id.userEmail).setText("anita.s@example.com");
        field(R.id.userCity).setText("Mumbai");
        page.findViewById(R.id.updateBtn).performClick();
        toast("Successfully updated your profile");
        // The saved user name is also written to SessionPrefs.
        assertEquals("anita.s", SessionPrefs.getUserName(home));
        JsonObject parent = server.find("parents", "registrationId", 1);
        assertEquals("Mumbai", parent.get("city").getAsString());
        // the new address is unverified: the page read again shows the Verify Email link
        waitFor(() -> page.findViewById(R.id.verify_email).getVisibility() == View.VISIBLE);
        // The server's record also marks the new email as unverified.
        assertFalse(parent.get("emailVerified").getAsBoolean());
        assertEquals("Mumbai", field(R.id.userCity).getText().toString());
        assertEquals("anita.s", field(R.id.userNameSet).getText().toString());
        // After saving, the form goes back to view mode.
        assertFalse(field(R.id.userCity).isEnabled());
    }

    @Test
    public void siblingsAreAddedEditedAndDeleted() throws Exception {
        openProfile(0, "9876543210", "anita123");
        home.findViewById(R.id.editProfile).performClick();
        View form = addChild("Anya Sharma");
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals("15-06-2016", text(form, R.id.childDobSet));
        ((EditText) siblings().getChildAt(0).findViewById(R.id.childNameSet)).setText("Ishaan R. Sharma");
        // The adapter is kept so that the wait below can tell the reread list from the one that
        // was sent.
        RecyclerView.Adapter<?> sent = siblings().getAdapter();
        page.findViewById(R.id.updateBtn).performClick();
        toast("Successfully updated your profile");
        // the new sibling comes into the list with the profile page read again
        waitFor(() -> siblings().getAdapter() != sent && siblings().getAdapter().getItemCount() == 2);
        assertEquals("Ishaan R. Sharma", text(siblings().getChildAt(0), R.id.childNameSet));
        // The new sibling's birth date is stored in the same format in which it is shown.
        assertEquals("15-06-2016", server.find("siblings", "name", "Anya Sharma").get("dob").getAsString());

        home.findViewById(R.id.editProfile).performClick();
        // Deleting asks for confirmation, and confirming removes the record on the server.
        siblings().getChildAt(0).findViewById(R.id.child_del).performClick();
        confirm();
        waitFor(() -> siblings().getAdapter().getItemCount() == 1);
        assertEquals(null, server.find("siblings", "name", "Ishaan R. Sharma"));
        siblings().getChildAt(0).findViewById(R.id.child_del).performClick();
        confirm();
        waitFor(() -> siblings().getAdapter().getItemCount() == 0);
        // With the last sibling gone, no record is left for registration 1, the list hides and the
        // add-child layout shows.
        assertEquals(0, server.where("siblings", "registrationId", 1).size());
        assertEquals(View.GONE, page.findViewById(R.id.childs).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.add_child_layout).getVisibility());
    }

    @Test
    public void aFifthSiblingIsRefused() throws Exception {
        addSiblings(2, 3, 4);
        openProfile(0, "9876543210", "anita123");
        home.findViewById(R.id.editProfile).performClick();
        page.findViewById(R.id.add_child).performClick();
        // The limit of four is checked when add_child is tapped, before the form opens.
        assertEquals("You can not add more than four siblings.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.childFourm).getVisibility());
    }

    @Test
    public void aRefusedUpdateSentAgainAddsTheNewSiblingOnce() throws Exception {
        openProfile(0, "9876543210", "anita123");
        home.findViewById(R.id.editProfile).performClick();
        addChild("Anya Sharma");
        // A user name taken by another parent makes the server refuse the update.
        field(R.id.userNameSet).setText("ravi"); // another parent's user name
        page.findViewById(R.id.updateBtn).performClick();
        toast("try again");
        field(R.id.userNameSet).setText("anita");
        page.findViewById(R.id.updateBtn).performClick();
        toast("Successfully updated your profile");
        // After the refused send and the accepted one there is exactly one record, so the new
        // sibling is added only once.
        assertEquals(1, server.where("siblings", "name", "Anya Sharma").size());
    }

    @Test
    public void aProfileWithoutASiblingListTakesAFirstSibling() throws Exception {
        home = HomeActivityTest.open(1, "5551234567", "ravi1234");
        // Setting the cached sibling list to null before the tab shows makes the form start from a
        // profile with no list.
        AppDataCache.getInstance().getUserProfile().setChilds(null); // a profile that leaves the list out
        showProfile();
        home.findViewById(R.id.editProfile).performClick();
        addChild("Meera Kumar");
        field(R.id.userSchoolSet).setText("Hill View School");
        page.findViewById(R.id.updateBtn).performClick();
        toast("Successfully updated your profile");
        // The sibling is stored under registration 2, so a profile with a null list still takes a
        // first entry.
        assertEquals(2, server.find("siblings", "name", "Meera Kumar").get("registrationId").getAsInt());
    }

    @Test
    public void deletingTheFirstOfThreeSiblingsLeavesTheOthersTheirNames() throws Exception {
        addSiblings(2, 3);
        openProfile(0, "9876543210", "anita123");
        home.findViewById(R.id.editProfile).performClick();
        // The first of three rows is deleted.
        siblings().getChildAt(0).findViewById(R.id.child_del).performClick();
        confirm();
        waitFor(() -> siblings().getAdapter().getItemCount() == 2);
        siblings(); // the rows are bound again to the two left
        // Saving after the deletion must send the two remaining siblings under their own names.
        page.findViewById(R.id.updateBtn).performClick();
        toast("Successfully updated your profile");
        // Each of the two remaining names is stored exactly once.
        assertEquals(1, server.where("siblings", "name", "Child 2").size());
        assertEquals(1, server.where("siblings", "name", "Child 3").size());
    }

    @Test
    public void verifyEmailFollowsEachAnswerOfTheServer() throws Exception {
        // This registration's email is unverified, so the link shows.
        openProfile(1, "5551234567", "ravi1234");
        View link = page.findViewById(R.id.verify_email);
        assertEquals("Verify Email", text(page, R.id.verify_email));
        link.performClick();
        toast("Please check your email for the verification link");
        // One verification message has reached the parent's address on the server.
        assertEquals(1, server.messages("ravi@example.com").size());

        // Using the address held by registration 1 makes the server refuse.
        field(R.id.userEmail).setText("anita@example.com");
        link.performClick();
        toast("This e-mail belongs to another account");

        JsonObject subscription = server.find("subscriptions", "registrationId", 2);
        // With its subscription removed, the next answer asks for a package and opens
        // TotalPackageActivity.
        server.records("subscriptions").remove(subscription);
        link.performClick();
        toast("Please purchase a package to continue");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(TotalPackageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The record comes back with an expiry long past, so the answer is an expired trial and
        // the app opens LoginActivity.
        subscription.addProperty("expiryDate", "2000-01-31");
        server.records("subscriptions").add(subscription);
        link.performClick();
        toast("Your Trial subscription is expired.");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The stored student id is reset to -1 on that sign-out.
        assertEquals(-1, SessionPrefs.getStudentId(home));
    }
}
