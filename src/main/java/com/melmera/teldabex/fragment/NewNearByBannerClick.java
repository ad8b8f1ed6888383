/*
 * BGABanner adapter whose fillBannerItem, called by the banner with a page's view, model and
 * position, forwards all four to the static NewNearByFragment.onBannerPageClick.
 */
package com.melmera.teldabex.fragment;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

final class NewNearByBannerClick implements BGABanner.Adapter {
    /**
     * One shared instance suffices because the adapter keeps no state.
     */
    private static final NewNearByBannerClick INSTANCE = new NewNearByBannerClick();

    private NewNearByBannerClick() {
    }

    public static BGABanner.Adapter getInstance() {
        return INSTANCE;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int i) {
        NewNearByFragment.onBannerPageClick(banner, view, model, i);
    }
}
