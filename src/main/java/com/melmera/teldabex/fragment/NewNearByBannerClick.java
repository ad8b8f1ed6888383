package com.melmera.teldabex.fragment;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

final class NewNearByBannerClick implements BGABanner.a {
    /**
     * Holds no state, so one shared instance serves every banner. It calls a static method and
     * keeps no fragment referenced.
     */
    private static final NewNearByBannerClick INSTANCE = new NewNearByBannerClick();

    private NewNearByBannerClick() {
    }

    public static BGABanner.a getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(BGABanner banner, View view, Object model, int i) {
        NewNearByFragment._lambda$setClassData$4(banner, view, model, i);
    }
}
