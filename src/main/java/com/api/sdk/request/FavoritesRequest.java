package com.api.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.CircleOnlyResponse;

/**
 * Sends a FavoritesParams and hands the CircleOnlyResponse reply to the listener.
 */
public class FavoritesRequest extends ApiRequest<CircleOnlyResponse> {

    public FavoritesRequest(FavoritesParams params, Response.Listener<CircleOnlyResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
