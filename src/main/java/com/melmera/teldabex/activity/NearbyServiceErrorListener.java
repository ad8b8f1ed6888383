package com.melmera.teldabex.activity;

import com.a.a.n;
import com.a.a.s;

final class NearbyServiceErrorListener implements n.a {
    private final NearbyServiceActivity activity;

    private NearbyServiceErrorListener(NearbyServiceActivity activity) {
        this.activity = activity;
    }

    public static n.a create(NearbyServiceActivity activity) {
        return new NearbyServiceErrorListener(activity);
    }

    @Override
    public void onErrorResponse(s error) {
        activity.onLoadError(error);
    }
}
