package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ResultResponse;

/**
 * Sends a CollectParams and hands the ResultResponse reply to the listener.
 */
public class CollectRequest extends ApiRequest<ResultResponse> {

    public CollectRequest(CollectParams params, Response.Listener<ResultResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
