/*
 * Listens to the fragment's ViewPager and asks the fragment to refresh when the second page is
 * selected; scrolling is ignored.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.support.v4.view.ViewPager;

/** Turning to the data page shows the latest values. */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final PhysicalFragment fragment;

    PageChangeListener(PhysicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager positions count from 0, so 1 is the second page, and selecting page 0 does
        // nothing.
        if (position == 1) {
            fragment.refresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
