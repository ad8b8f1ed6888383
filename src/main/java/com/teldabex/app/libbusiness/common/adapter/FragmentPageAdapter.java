/*
 * Serves a ViewPager's pages from a list of fragments, one fragment per position, and the list can
 * grow by appending.
 */
package com.teldabex.app.libbusiness.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made of fragments, one fragment a page, in the order given or added.
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fm) {
        this(fm, null);
    }

    public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Copies the given list, so later changes to the caller's list do not change the pages;
        // null starts an empty list.
        this.fragments = fragments != null ? new ArrayList<Fragment>(fragments) : new ArrayList<Fragment>();
    }

    public void addFragment(Fragment fragment) {
        // Appends a page at the end and notifies the pager, so getCount picks up the new size.
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
