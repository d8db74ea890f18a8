/*
 * Hosts a two-page ViewPager, with Report Card at index 0 and Analytics at index 1, plus tabs
 * bound to it and a floating button that opens a MessageBottomSheet. onCreateView calls bindViews
 * before setupTabs, because setupTabs uses the pager and tab views that bindViews finds. When the
 * button is pressed, the current page index is saved in selectedTab and mapped to a "report" or
 * "analytics" tag for the sheet.
 */
package com.zenriro.pieparent.activities.total_material_covered.analytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zenriro.pieparent.MessageBottomSheet;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.total_material_covered.adapters.ViewPagerAdapter;

public class ReportTabsFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FloatingActionButton logsButton;
    private ViewPagerAdapter pagerAdapter;
    int selectedTab;

    private void setupTabs() {
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        // The order of addFragment calls fixes the indices that showActionDialog maps to tags.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new ReportCardFragment(), "Report Card");
        pagerAdapter.addFragment(new AnalyticsFragment(), "Analytics");
        viewPager.setAdapter(pagerAdapter);
        // Called again once the pager has an adapter so the tabs take their titles from it, since
        // the call in bindViews ran before any adapter was set.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void bindViews(View rootView) {
        viewPager =  rootView.findViewById(R.id.viewpager);
        tabLayout =  rootView.findViewById(R.id.tablayout);
        tabLayout.setSelectedTabIndicatorHeight(12);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabRippleColor(null);
        logsButton =  rootView.findViewById(R.id.fabLogs);
        logsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so the tag matches the page the user is viewing.
                selectedTab=viewPager.getCurrentItem();
                showActionDialog();
            }
        });
    }

    public ReportTabsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.report_card_fragment, container, false);

        bindViews(rootView);
        setupTabs();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void showActionDialog(){
        MessageBottomSheet messageBottomSheet=MessageBottomSheet.newInstance();
        FragmentManager manager=getFragmentManager();

        messageBottomSheet.show(manager,"ActionBottomDialog");
        String tag;
        Bundle args = new Bundle();

        // Any index other than 0 or 1 leaves args without a "tag" entry.
        if(selectedTab == 0){
            tag = "report";
            args.putString("tag",tag);
        }
        else if(selectedTab == 1){
            tag = "analytics";
            args.putString("tag",tag);

        }
        // pass the selected tab to the bottom sheet
        messageBottomSheet.setArguments(args);
    }

}
