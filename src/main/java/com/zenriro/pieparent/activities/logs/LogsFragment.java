/*
 * Hosts a two-tab pager, assessment logs then test logs, with a floating button that opens a
 * message bottom sheet tagged with the tab in view. onCreateView binds the views first and then
 * builds the pager, since setupViewPager uses the viewPager and tabLayout that bindViews finds.
 * The tab pages live in this fragment's child fragment manager, which AssessmentLogsFragment
 * searches to refresh the test tab.
 */
package com.zenriro.pieparent.activities.logs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zenriro.pieparent.MessageBottomSheet;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.logs.adapters.LogsPagerAdapter;
import com.zenriro.pieparent.util.AppDataCache;

public class LogsFragment extends Fragment {
    private ViewPager viewPager;
    private LogsPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private FloatingActionButton fab;
    int selectedTabIndex;
    public AppDataCache logsCache = AppDataCache.getInstance();
    private void setupViewPager() {
        pagerAdapter = new LogsPagerAdapter(getChildFragmentManager());
        // Tab order fixes the indexes used in showActionDialog: 0 is assessment, 1 is test.
        pagerAdapter.addFragment(new AssessmentLogsFragment(), "Assessment Logs");
        pagerAdapter.addFragment(new TestLogsFragment(), "Test Logs");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    public void bindViews(View rootView) {
        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tablayout);
        // The indicator height is given in pixels.
        tabLayout.setSelectedTabIndicatorHeight(12);
        tabLayout.setTabRippleColor(null);
        tabLayout.setupWithViewPager(viewPager);
        fab=rootView.findViewById(R.id.fabLogs);
        fab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // The tab is read at click time, so the sheet's tag follows whichever page is
                // visible.
                selectedTabIndex = viewPager.getCurrentItem();
                showActionDialog();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_logs, container, false);

        bindViews(rootView);
        setupViewPager();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    public void showActionDialog() {
        MessageBottomSheet actionsBottomSheet = MessageBottomSheet.newInstance();
        actionsBottomSheet.show(getFragmentManager(), "ActionBottomDialog");
        Bundle bundle = new Bundle();

        // Index 0 sends "assessment" and 1 sends "practice"; any other index leaves the bundle
        // with no tag.
        if(selectedTabIndex == 0) {
            bundle.putString("tag","assessment");
        }
        else if(selectedTabIndex==1) {
            bundle.putString("tag","practice");
        }
        actionsBottomSheet.setArguments(bundle);

    }


}
