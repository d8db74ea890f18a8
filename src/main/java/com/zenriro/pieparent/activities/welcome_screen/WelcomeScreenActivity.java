/*
 * Runs the onboarding pager shown before SplashActivity. onCreate stops at a message on a device
 * RootChecker reports as rooted; otherwise initWelcomeScreen reads the stored flag and either goes
 * straight on or builds a ViewPager over four slide layouts. The page listener redraws the dot
 * indicators and switches the Next/Start text and the skip button's visibility. Next advances a
 * page, and past the last page, like skip, it opens a dialog. Both answers finish this activity
 * and start SplashActivity, but only "Yes" stores the flag as false, so "No" shows the screen
 * again on the next launch.
 */
package com.zenriro.pieparent.activities.welcome_screen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.SplashActivity;

public class WelcomeScreenActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private WelcomePrefs prefs;
    private TextView[] dots;
    private int[] layouts;
    private Button skipButton, nextButton;
    private SliderAdapter sliderAdapter;


    /**
     * Only onPageSelected acts; the other two methods are empty because the interface requires
     * them.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            addDots(position);
            // the last page shows the start text and hides the skip button
            if (position == layouts.length - 1) {
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                // still pages are left
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The dialog can't be cancelled, so the user must pick an answer. "Yes" goes through
     * finishWelcome and stores the flag, while "No" leaves the flag unchanged and only moves on.
     */
    private void showSkipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Don't show this screen again.");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishWelcome();
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        startActivity(new Intent(WelcomeScreenActivity.this, SplashActivity.class));
                    }
                });

        builder.show();
    }

    /**
     * Rebuilds every dot on each call. All dots take their colour from index currentPage of both
     * colour arrays, so each page has its own palette, and both arrays need at least
     * layouts.length entries. For example, on page 2 all four dots get colorsInactive[2], and then
     * dot 2 gets colorsActive[2].
     */
    private void addDots(int currentPage) {
        dots = new TextView[layouts.length];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // With no pages there is no dot to highlight, and indexing would fail.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Only API 21 and up can set the status bar colour; older versions keep the default bar.
     */
    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * On the last page (index 3) with offset 1 this gives 4, which equals layouts.length, so the
     * Next handler opens the dialog instead of paging.
     */
    private int getNextPosition(int posOffset) {
        return viewPager.getCurrentItem() + posOffset;
    }

    private void initWelcomeScreen() {
        prefs = WelcomePrefs.getInstance(this.getApplicationContext());
        // Returning before setContentView means no layout or views are created when the screen is
        // already turned off.
        if (prefs.shouldShowWelcome() == false) {
            finishWelcome();
            return;
        }

        // These flags let the layout draw behind the status bar, which makeStatusBarTransparent
        // then makes see-through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decor.setSystemUiVisibility(options);
        }
        setContentView(R.layout.activity_intro_welcome);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
        // The array order is the page order. It must be assigned before addDots and the adapter,
        // which both read its length.
        layouts = new int[]{
                R.layout.activity_slider_zero,
                R.layout.activity_slider_one,
                R.layout.activity_slider_two,
                R.layout.activity_slider_three};

        // The page listener is attached only after this, so the first page's dots are drawn here.
        addDots(0);
        makeStatusBarTransparent();
        sliderAdapter = new SliderAdapter();
        viewPager.setAdapter(sliderAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSkipDialog();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getNextPosition(1);
                // For example, from page 1 the position is 2, which is less than 4, so the pager
                // moves. From page 3 the dialog opens.
                if (position < layouts.length) {
                    viewPager.setCurrentItem(position);
                } else {
                    showSkipDialog();
                }
            }
        });
    }

    /**
     * Also reached from initWelcomeScreen when the flag is already false, where it rewrites the
     * same value before handing over to SplashActivity.
     */
    private void finishWelcome() {
        prefs.setShouldShowWelcome(false);
        finish();
        startActivity(new Intent(WelcomeScreenActivity.this, SplashActivity.class));
    }

    /**
     * Each slide is inflated when the pager asks for it and removed when destroyed. The returned
     * View is itself the page key, which is why isViewFromObject compares by identity.
     */
    public class SliderAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with attachToRoot false and then added explicitly, because instantiateItem
            // has to put the page into the container itself.
            View view = inflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays. It
        // is set before any content is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // On a rooted device only the message is shown and initWelcomeScreen never runs, so no
        // views, prefs or listeners are set up.
        if (RootChecker.isRooted(this)) {
            String msg = "This device is rooted. You can't use this app.";
            RootChecker.showMessage(msg, this);
        } else {
            initWelcomeScreen();
        }
    }
}
