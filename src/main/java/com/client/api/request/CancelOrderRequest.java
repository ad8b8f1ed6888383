package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.OkResult;

/**
 * Sends a CancelOrderApi and hands the OkResult reply to the listener.
 */
public class CancelOrderRequest extends ApiRequest<OkResult> {

    public CancelOrderRequest(CancelOrderApi params, Response.Listener<OkResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
