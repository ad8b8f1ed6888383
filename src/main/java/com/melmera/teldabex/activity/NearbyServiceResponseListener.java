/*
 * Adapts a raw Volley success callback to NearbyServiceActivity.onDataLoaded by casting the
 * response to AdvBannerResponse. A response of any other type throws ClassCastException at the
 * cast.
 */
package com.melmera.teldabex.activity;

import com.android.volley.Response;
import com.h.a.response.AdvBannerResponse;

final class NearbyServiceResponseListener implements Response.Listener {
    private final NearbyServiceActivity activity;

    private NearbyServiceResponseListener(NearbyServiceActivity activity) {
        this.activity = activity;
    }

    public static Response.Listener create(NearbyServiceActivity activity) {
        return new NearbyServiceResponseListener(activity);
    }

    @Override
    public void onResponse(Object response) {
        activity.onDataLoaded((AdvBannerResponse) response);
    }
}
