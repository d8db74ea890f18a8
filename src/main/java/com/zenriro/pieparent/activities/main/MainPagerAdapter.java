/*
 * Feeds the main ViewPager with fragments in the order they were added. Every page title is an
 * empty string.
 */
package com.zenriro.pieparent.activities.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Each call appends a page, so the call order sets each fragment's index.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
