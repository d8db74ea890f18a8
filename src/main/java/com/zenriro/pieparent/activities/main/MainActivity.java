/*
 * Runs the main screen: a ViewPager of fragments kept in step with a bottom navigation bar.
 * onCreate builds a MainNavListener whose constructor starts loading user preferences, calling
 * showLoading first and onUserLoaded when done, and only then does setupViewPager give the pager
 * its adapter. Navigation taps come in through selectPage and page swipes go back out through
 * onPageSelected. Back on the first page exits only on a second press within two seconds; on any
 * other page it returns to the first page.
 */
package com.zenriro.pieparent.activities.main;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.recent.RecentFragment;
import com.zenriro.pieparent.ui.fragments.ProfileFragment;
import com.zenriro.pieparent.subject.SubjectFragment;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.PrefStore;

public class MainActivity extends AppCompatActivity implements MainView, ViewPager.OnPageChangeListener {

    public PrefStore userSession;
    public LoadingDialog loadingDialog;
    public BottomNavigationView bottomNavigation;
    MainNavListener navListener;
    private ViewPager viewPager;
    /**
     * True during the two seconds after the first back press on the first page.
     */
    boolean exitPending = false;

    private void showExitHint() {
        exitPending = true;
        Toast.makeText(
                MainActivity.this,
                "Please click BACK again to exit", Toast.LENGTH_SHORT)
                .show();

        // A Handler built without a Looper uses the current thread's, here the main thread; after
        // 2000 ms it clears the flag so a later back press shows the hint again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are mapped to menu items by index.
        if (position == 0)
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        else if (position == 1)
            bottomNavigation.setSelectedItemId(R.id.navigation_subject);
        else if (position == 2)
            bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        else
            bottomNavigation.setSelectedItemId(R.id.navigation_profile);
    }

    @Override
    public void showLoading() {
        // Created once and reused; not cancelable, so the user cannot dismiss it before the
        // preferences finish loading.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(MainActivity.this);
            loadingDialog.setCancelable(false);
        }

        loadingDialog.show();
    }

    public void dismissLoading() {
        // The isShowing check skips dismissing a dialog that was never shown or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onUserLoaded(PrefStore store) {
        // The pager is populated only here, after the background load finishes and the dialog is
        // dismissed.
        userSession = store;
        dismissLoading();
        setupViewPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void selectPage(int position) {
        // Skipping the current page breaks a loop: onPageSelected sets the bottom item, which
        // calls the nav listener, which calls selectPage again with the same index.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, true);
        }
    }


    public void setupViewPager() {
        // The order of addFragment calls fixes page indices 0, 1 and 2, which selectPage and
        // onBackPressed rely on.
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SubjectFragment());
        adapter.addFragment(new RecentFragment());
        adapter.addFragment(new ProfileFragment());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Example: on page 2 the first back press only slides to page 0; there, two presses within
        // 2000 ms finish the activity.
        if (viewPager.getCurrentItem() == 0) {
            if (exitPending) {
                super.onBackPressed();
            } else
                showExitHint();

        } else {
            viewPager.setCurrentItem(0, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // onPreExecute runs during this constructor call and shows the dialog; onPostExecute is
        // posted to the main thread, so it runs only after onCreate has assigned viewPager.
        navListener = new MainNavListener(MainActivity.this, this);
        bottomNavigation = findViewById(R.id.navigation);
        viewPager = findViewById(R.id.viewpager);
        bottomNavigation.setOnNavigationItemSelectedListener(navListener);
        viewPager.addOnPageChangeListener(this);
    }
}
