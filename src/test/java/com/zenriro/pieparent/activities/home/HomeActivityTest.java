/*
 * Exercises the home screen reached through a real login. open() logs in via
 * LoginActivityTest.loggedIn, launches HomeActivity with the returned intent and waits until the
 * view pager has an adapter and AppDataCache holds both the user profile and the child location.
 * The activity controller sits in a static field so close(), run after every test, can destroy the
 * screen before the next one builds its own. Static helpers read view text, lay out lists, tap
 * drawer rows, read started activities, read the address given to Glide and pick avatars, and are
 * reused elsewhere. The tests cover tabs and drawer targets, logout, avatar choice shown on two
 * screens, error replies and a screen destroyed before its dashboard reply.
 */
package com.zenriro.pieparent.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenriro.pieparent.BottomNavigationBehaviour;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.SplashActivity;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.activities.TermsConditionActivity;
import com.zenriro.pieparent.activities.login.LoginActivity;
import com.zenriro.pieparent.activities.login.LoginActivityTest;
import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;
import com.zenriro.pieparent.adapter.avatar.AvatarSheet;
import com.zenriro.pieparent.ui.fragments.ProfileFragment;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.SessionPrefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class HomeActivityTest extends StandInTest {
    /**
     * Set by open() and by tests that build Home themselves, and cleared by close().
     */
    static ActivityController<HomeActivity> controller;

    /** Home as a login through the login screen opens it (country position, number and password of stubs/backend/data.json),
     *  once the dashboard, profile and child profile have arrived. */
    public static HomeActivity open(int country, String mobile, String password) throws Exception {
        // Clearing the cache first makes the waitFor below wait for this login's replies instead
        // of passing at once on values left by an earlier test.
        AppDataCache.getInstance().setUserProfile(null);
        AppDataCache.getInstance().setChildLocation(null);
        Intent start = LoginActivityTest.loggedIn(country, mobile, password);
        // Fails early if the login routed somewhere other than Home.
        assertEquals(HomeActivity.class.getName(), start.getComponent().getClassName());
        controller = Robolectric.buildActivity(HomeActivity.class, start).setup();
        HomeActivity home = controller.get();
        waitFor(() -> ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter() != null
                && AppDataCache.getInstance().getUserProfile() != null && AppDataCache.getInstance().getChildLocation() != null);
        return home;
    }

    /** Destroys the Home of the test, so the next Home can take HomeFragment's shared instance. */
    public static void close() {
        // The controller is driven through pause, stop and destroy in lifecycle order. The null
        // check lets close() run after tests that never opened Home.
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    @After
    public void closeHome() {
        close();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        // The fixed 1000 by 3000 box gives the list room to create views for its first rows. Rows
        // beyond it get no view, so getChildAt past them returns null.
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** Opens the drawer, taps a row and lets the two 200 ms delays pass. */
    static void drawer(HomeActivity home, int row) {
        home.findViewById(R.id.btn_menu).performClick();
        laidOut(home.getWindow().getDecorView(), R.id.nav_list).findViewHolderForAdapterPosition(row).itemView.performClick();
        // Each call advances the main looper clock 250 ms, past one 200 ms delay. The second call
        // lets a delay posted by the first delayed task also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    static String started(HomeActivity home) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts. With no start recorded it returns null, and getComponent then throws.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /** The address a view was last given to load by Glide. */
    static String glideUrl(ImageView view) throws Exception {
        // Glide keeps its request under this tag on the target view. The tag is null until a load
        // into the view was requested, and getClass would then throw.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The request's model field is private, so reflection reads it. String.valueOf turns the
        // model, here the image URL, into text.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    @Test
    public void showsTheStudentsHomeSwitchesTabsAndOpensTheDrawerScreens() throws Exception {
        HomeActivity home = open(0, "9876543210", "anita123");
        assertEquals("anita", text(home.getWindow().getDecorView(), R.id.userName));
        assertEquals("+919876543210", text(home.getWindow().getDecorView(), R.id.mobile));
        assertEquals("Class 6, CBSE", text(home.getWindow().getDecorView(), R.id.userClass));
        assertEquals("6th Class", text(home.getWindow().getDecorView(), R.id.childClass));
        // The greeting depends on the hour when the test runs, so any of the three strings is
        // accepted.
        assertTrue(Arrays.asList(home.getString(R.string.good_mrng), home.getString(R.string.good_afternoon),
                home.getString(R.string.good_evening)).contains(text(home.getWindow().getDecorView(), R.id.wishes)));
        assertEquals("Anita Sharma", AppDataCache.getInstance().getUserProfile().getName());
        assertEquals("18.5204", AppDataCache.getInstance().getChildLocation().getLatitude());

        // The subject list and dashboard tiles are read from the view of HomeFragment's shared
        // instance.
        View page = HomeFragment.getInstance().getView();
        RecyclerView subjects = laidOut(page, R.id.subjectList);
        assertEquals(2, subjects.getAdapter().getItemCount());
        assertEquals("Mathematics", text(subjects.getChildAt(0), R.id.title));
        RecyclerView tiles = laidOut(page, R.id.dashboard);
        assertEquals(6, tiles.getAdapter().getItemCount());
        assertEquals("Key Focus\nArea", text(tiles.getChildAt(0), R.id.title));

        BottomNavigationView nav = home.findViewById(R.id.navigation);
        assertTrue(((CoordinatorLayout.LayoutParams) nav.getLayoutParams()).getBehavior() instanceof BottomNavigationBehaviour);
        // Each tab moves the pager: subject is page 1, activity 2, profile 3 and home 0. (i + 1) %
        // 4 gives these for i from 0 to 3; for example i = 3 gives 4 % 4 = 0.
        int[] tabs = {R.id.navigation_subject, R.id.navigation_activity, R.id.navigation_profile, R.id.navigation_home};
        String[] titles = {"Activity Logs", "Total Material Covered", "Profile", "Home"};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            assertEquals(titles[i], text(home.getWindow().getDecorView(), R.id.welcome));
            assertEquals((i + 1) % 4, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        }

        // Rows 1 and 2 start other screens. Row 3, used by the logout test, opens a dialog
        // instead.
        drawer(home, 1);
        assertEquals(TotalPackageActivity.class.getName(), started(home));
        drawer(home, 2);
        assertEquals(TermsConditionActivity.class.getName(), started(home));
    }

    @Test
    public void logoutAfterYesClearsTheSessionAndOpensLogin() throws Exception {
        HomeActivity home = open(0, "9876543210", "anita123");
        drawer(home, 3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The login screen starts only after the logout work completes, so the test waits for an
        // intent to be recorded before taking it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly these two, which start login in a cleared task so Back cannot
        // return to Home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // The student id reads -1 once the session has been cleared.
        assertEquals(-1, SessionPrefs.getStudentId(home));
        assertTrue(home.isFinishing());
    }

    /** Picks the avatar at the position in the sheet the image opens. */
    static void pickAvatar(HomeActivity home, View image, int position) throws Exception {
        image.performClick();
        // The sheet is added under its class name as tag. Waiting for it keeps the test from
        // reading its view before the fragment transaction has run.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(AvatarSheet.class.getName()) != null);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(AvatarSheet.class.getName());
        laidOut(sheet.getView(), R.id.avatarList).getChildAt(position).performClick();
        // A tap on an avatar dismisses the sheet. Waiting until it is removed keeps a later pick
        // from finding this sheet.
        waitFor(() -> !sheet.isAdded());
    }

    @Test
    public void aPickedAvatarShowsOnHomeAndOnProfile() throws Exception {
        HomeActivity home = open(0, "9876543210", "anita123");
        // Two avatars are expected, so positions 0 and 1 are the only ones the picks below can
        // use.
        assertEquals(2, SplashActivity.avatarList.size());
        String owl = server.url() + "/learning/avatars/owl.png", fox = server.url() + "/learning/avatars/fox.png";
        pickAvatar(home, home.findViewById(R.id.userimg), 0);
        assertEquals(owl, glideUrl(home.findViewById(R.id.userimg)));
        assertEquals(owl, glideUrl(home.findViewById(R.id.header_img)));

        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        // The profile fragment loads its image only once its view exists, so the test waits for a
        // Glide tag on that image before reading it.
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProfileFragment
                && f.getView() != null && f.getView().findViewById(R.id.userImg).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null));
        ImageView profileImage = home.findViewById(R.id.userImg);
        assertEquals(owl, glideUrl(profileImage));

        // A pick made on the profile screen must also reach the image on Home, the reverse of the
        // first pick.
        pickAvatar(home, profileImage, 1);
        assertEquals(fox, glideUrl(profileImage));
        assertEquals(fox, glideUrl(home.findViewById(R.id.userimg)));
    }

    @Test
    public void anErrorReplyAnywhereInTheHomeChainTakesTheLoadingDialogDown() throws Exception {
        Intent start = LoginActivityTest.loggedIn(0, "9876543210", "anita123");
        // the answers add up: the child profile fails, then the profile too, then the dashboard too
        for (String path : new String[] {"/parent/child_profile", "/parent/profile", "/parent/dashboard"}) {
            // Each added answer replies with status 500 and an empty JSON body. Whichever request
            // fails, the loading dialog must be dismissed.
            server.answerFirst("GET", path, req -> { req.status(500); return "{}"; });
            controller = Robolectric.buildActivity(HomeActivity.class, start).setup();
            HomeActivity home = controller.get();
            waitFor(() -> !home.loadingDialog.isShowing());
            // Closing before the next pass keeps only one Home alive, so HomeFragment's shared
            // instance belongs to the new one.
            close();
        }
    }

    @Test
    public void aHomeClosedBeforeTheDashboardArrivesShowsNothingMore() throws Exception {
        Intent start = LoginActivityTest.loggedIn(0, "9876543210", "anita123");
        CountDownLatch closed = new CountDownLatch(1);
        // The dashboard reply is held on the latch until the screen has been destroyed, so it can
        // only arrive after close().
        server.answerFirst("GET", "/parent/dashboard", req -> { closed.await(); return "{\"status\":0}"; });
        controller = Robolectric.buildActivity(HomeActivity.class, start).setup();
        HomeActivity home = controller.get();
        close();
        closed.countDown();
        // Twenty rounds of a 25 ms real sleep plus a main looper idle, about half a second, give
        // the held reply time to arrive off the main thread. They also give its callback time to
        // run on the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The destroyed Home has dropped its loadingDialog reference. The last dialog is not
        // showing, so the late reply put nothing back on screen.
        assertNull(home.loadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
