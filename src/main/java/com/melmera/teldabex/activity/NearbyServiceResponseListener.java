package com.melmera.teldabex.activity;

import com.a.a.n;
import com.h.a.response.AdvBannerResponse;

final class NearbyServiceResponseListener implements n.b {
    private final NearbyServiceActivity activity;

    private NearbyServiceResponseListener(NearbyServiceActivity activity) {
        this.activity = activity;
    }

    public static n.b create(NearbyServiceActivity activity) {
        return new NearbyServiceResponseListener(activity);
    }

    @Override
    public void onResponse(Object response) {
        activity.onDataLoaded((AdvBannerResponse) response);
    }
}
