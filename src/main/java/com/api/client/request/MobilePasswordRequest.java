package com.api.client.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ListEmptyResponse;

/**
 * Sends a MobilePasswordParams and hands the ListEmptyResponse reply to the listener.
 */
public class MobilePasswordRequest extends ApiRequest<ListEmptyResponse> {

    public MobilePasswordRequest(MobilePasswordParams params, Response.Listener<ListEmptyResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
