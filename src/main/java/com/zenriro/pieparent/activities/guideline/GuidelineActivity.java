/*
 * Shows a vertical list of three guide entries, each an icon and a label, and answers a tap on any
 * of them with a short "Coming soon" toast. onCreate inflates the layout, marks the window secure,
 * looks up the views, builds the list and adapter, and sets the back image to close the screen. A
 * tap travels from the adapter into onGuideClick, through the GuidelineClickListener this activity
 * implements, and then on to showComingSoon after a delay.
 */
package com.zenriro.pieparent.activities.guideline;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.guideline.adapter.GuidelineAdapter;
import com.zenriro.pieparent.bean.test.TestStatus;

import java.util.ArrayList;
import java.util.List;

public class GuidelineActivity extends AppCompatActivity implements GuidelineClickListener {

    private ImageView backImage;
    private RecyclerView guideList;

    /**
     * Each entry stores a drawable resource id in its iconRes field.
     */
    private List<TestStatus> guideItems = new ArrayList<>();
    private GuidelineAdapter adapter;

    private void init() {
        backImage = findViewById(R.id.backImage);
        guideList = findViewById(R.id.guide_list);
    }

    /**
     * Clears the list first so a repeat call adds no duplicates. Entries are added in display
     * order, which fixes the positions 0, 1 and 2 that showComingSoon checks.
     */
    private void loadGuides() {
        guideItems.clear();

        TestStatus infoGuide = new TestStatus();
        infoGuide.setIconRes(R.drawable.info_guidelines);
        infoGuide.setLabel("Information Blogs For Parent");
        guideItems.add(infoGuide);

        TestStatus placementGuide = new TestStatus();
        placementGuide.setIconRes(R.drawable.placement_guidelines);
        placementGuide.setLabel("Access To Advance Placement Courses");
        guideItems.add(placementGuide);

        TestStatus newsletterGuide = new TestStatus();
        newsletterGuide.setIconRes(R.drawable.calander_guidelines);
        newsletterGuide.setLabel("Monthly Newsletter");
        guideItems.add(newsletterGuide);

        // The activity is passed both as the Context and as the click listener, so row taps come
        // back to onGuideClick.
        adapter = new GuidelineAdapter(GuidelineActivity.this, guideItems, GuidelineActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(GuidelineActivity.this, LinearLayoutManager.VERTICAL, false);
        guideList.setLayoutManager(mLayoutManager);
        guideList.setAdapter(adapter);
    }

    /**
     * Every handled position shows the same toast, and a position outside 0 to 2 shows nothing.
     */
    private void showComingSoon(int position) {
        if (position == 0) {
            Toast.makeText(GuidelineActivity.this, "Coming soon", Toast.LENGTH_SHORT).show();

        } else if (position == 1) {
            Toast.makeText(GuidelineActivity.this, "Coming soon", Toast.LENGTH_SHORT).show();

        } else if (position == 2) {
            Toast.makeText(GuidelineActivity.this, "Coming soon", Toast.LENGTH_SHORT).show();

        }
    }

    private void setupBackButton() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onGuideClick(int position) {
        // Adds a second 200 ms wait on top of the adapter's own 200 ms post, so the toast appears
        // about 400 ms after the tap.
        new Handler().postDelayed(() -> showComingSoon(position), 200);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guideline);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // init must run after setContentView so the views exist, and before loadGuides and
        // setupBackButton, which use them.
        init();
        loadGuides();
        setupBackButton();
    }

}
