/*
 * Signs in a parent through preferences and a cached profile, reaches the main screen from the
 * forgot screen's button, then switches the bottom navigation. It checks that the pager loads,
 * that the Recent page lists three entries, and that the profile page shows the parent's name.
 */
package com.zenriro.pieparent.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenriro.pieparent.ForgotActivity;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class MainActivityTest extends StandInTest {

    @Test
    public void opensFromForgotAndShowsEachPage() throws Exception {
        // parent 1 signed in with child 101, who took three chapter assessments (stubs/backend/data.json);
        // Home has cached the parent's profile
        PrefStore prefs = PrefStore.getInstance();
        // `init` must come before the puts so the ids and token land in this application's
        // preferences.
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("registration_id", 1);
        prefs.putInt("student_id", 101);
        prefs.putString("ACESS_TOKEN", "token-101");
        // The profile is fetched synchronously through the same client the app builds, then
        // cached, so the main screen finds it already loaded.
        ApiService api = RetrofitClient.createClient().create(ApiService.class);
        AppDataCache.getInstance().setUserProfile(api.getProfile("1").execute().body().getProfile());

        ForgotActivity forgot = Robolectric.setupActivity(ForgotActivity.class); // nothing starts it: no extras
        // The forgot screen's button starts the main screen; that intent is then used to build the
        // activity below.
        forgot.findViewById(R.id.fButton).performClick();
        Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager adapter is set once loading finishes, and the loader must be closed by then.
        waitFor(() -> pager.getAdapter() != null);
        assertFalse(main.loadingDialog.isShowing());

        main.bottomNavigation.setSelectedItemId(R.id.navigation_subject);     // the Recent page
        RecyclerView recent = main.findViewById(R.id.recentRecycle);
        // The Recent list is filled asynchronously; the test waits for all three entries, then
        // idles a frame so `getChildAt(0)` has a row.
        waitFor(() -> recent.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Assessment of Food: Where Does It Come From? has started.",
                ((TextView) recent.getChildAt(0).findViewById(R.id.topicName)).getText().toString());
        assertEquals("Science", ((TextView) recent.getChildAt(0).findViewById(R.id.subjectName)).getText().toString());
        assertFalse(main.loadingDialog.isShowing());

        main.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        // Selecting the profile item moves the pager to page index 2 and keeps the item selected.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.navigation_profile, main.bottomNavigation.getSelectedItemId());
        TextView fullName = main.findViewById(R.id.useSet);
        waitFor(() -> "Anita Sharma".equals(fullName.getText().toString()));
        // The username field is shown but disabled, so it cannot be edited on the profile page.
        assertFalse(((TextView) main.findViewById(R.id.userNameSet)).isEnabled());
    }
}
