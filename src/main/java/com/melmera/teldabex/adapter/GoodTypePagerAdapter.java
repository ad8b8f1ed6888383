/*
 * Supplies a ViewPager with pages taken from a fixed list of GoodTypeFragment instances, so the
 * page count and order follow that list. Because destroyItem skips the superclass, fragments that
 * scroll off screen are not removed from the FragmentManager or saved and restored as state.
 */
package com.melmera.teldabex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.melmera.teldabex.fragment.GoodTypeFragment;

import java.util.List;

public class GoodTypePagerAdapter extends FragmentStatePagerAdapter {

    private List<GoodTypeFragment> fragments;

    public GoodTypePagerAdapter(FragmentManager fm, List<GoodTypeFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment instance, so the list must not change without the
        // pager being told.
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive, so nothing is destroyed here
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

}
