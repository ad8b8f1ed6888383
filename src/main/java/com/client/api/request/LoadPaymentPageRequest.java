package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PayPageResult;

/**
 * Sends a LoadPaymentPageApi and hands the PayPageResult reply to the listener.
 */
public class LoadPaymentPageRequest extends ApiRequest<PayPageResult> {

    public LoadPaymentPageRequest(LoadPaymentPageApi params, Response.Listener<PayPageResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
