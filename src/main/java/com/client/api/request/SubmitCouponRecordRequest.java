package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.AckResult;

/**
 * Sends a SubmitCouponRecordApi and hands the AckResult reply to the listener.
 */
public class SubmitCouponRecordRequest extends ApiRequest<AckResult> {

    public SubmitCouponRecordRequest(SubmitCouponRecordApi params, Response.Listener<AckResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
