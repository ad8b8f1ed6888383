package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.StatusResponse;

/**
 * Sends a CancelCollectParams and hands the StatusResponse reply to the listener.
 */
public class CancelCollectRequest extends ApiRequest<StatusResponse> {

    public CancelCollectRequest(CancelCollectParams params, Response.Listener<StatusResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
