package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.SuccessResult;

/**
 * Sends a RefundOrderApi and hands the SuccessResult reply to the listener.
 */
public class RefundOrderRequest extends ApiRequest<SuccessResult> {

    public RefundOrderRequest(RefundOrderApi params, Response.Listener<SuccessResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
