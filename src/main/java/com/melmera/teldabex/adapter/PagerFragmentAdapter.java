/*
 * Serves a list of fragments to a view pager: page i is the list's i-th fragment, and the page
 * count is the list size.
 */
package com.melmera.teldabex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class PagerFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so later changes to the caller's list show up here.
     */
    private List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragments = list;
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
