/*
 * Serves a fixed set of fragments to a ViewPager, one page per list entry, with each page's tab
 * title read from the array at the same index. FragmentPagerAdapter calls getItem only when it
 * first creates a page.
 */
package com.jess.arms.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments with one title per page.
 */
public class AdapterViewPager extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    /**
     * Must have at least as many entries as mFragments, because getPageTitle reads it at the same
     * positions; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles;

    public AdapterViewPager(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone; the titles array is never checked
        // against it.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
