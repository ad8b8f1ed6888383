package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PraiseFavoriteResponse;

/**
 * Sends a CollectStatusParams and hands the PraiseFavoriteResponse reply to the listener.
 */
public class CollectStatusRequest extends ApiRequest<PraiseFavoriteResponse> {

    public CollectStatusRequest(CollectStatusParams params, Response.Listener<PraiseFavoriteResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
