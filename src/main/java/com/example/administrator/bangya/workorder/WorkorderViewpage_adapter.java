/*
 * Serves a fixed array of page fragments to a ViewPager, with titles taken by the same index.
 */
package com.example.administrator.bangya.workorder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The ticket screen's pages, with their titles for the tabs.
 */
public class WorkorderViewpage_adapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final Fragment[] fragments;

    public WorkorderViewpage_adapter(FragmentManager fm, List<String> titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's instances, so each position always yields the same fragment.
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The count comes from fragments alone, so titles needs at least that many entries or
        // getPageTitle throws.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
