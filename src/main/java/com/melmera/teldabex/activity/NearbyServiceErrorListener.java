/*
 * Adapts a Volley error callback to NearbyServiceActivity.onLoadError, passing the VolleyError on
 * unchanged. The constructor is private, and create returns each instance typed as
 * Response.ErrorListener.
 */
package com.melmera.teldabex.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NearbyServiceErrorListener implements Response.ErrorListener {
    private final NearbyServiceActivity activity;

    private NearbyServiceErrorListener(NearbyServiceActivity activity) {
        this.activity = activity;
    }

    public static Response.ErrorListener create(NearbyServiceActivity activity) {
        return new NearbyServiceErrorListener(activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onLoadError(error);
    }
}
