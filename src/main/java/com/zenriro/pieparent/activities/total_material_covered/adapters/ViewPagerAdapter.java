/*
 * Backs a ViewPager with fragments and tab titles added in order through addFragment. The two
 * lists run in parallel: addFragment appends to both, so position i gives the fragment and title
 * added i-th, and the page count equals the number of calls.
 */
package com.zenriro.pieparent.activities.total_material_covered.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
