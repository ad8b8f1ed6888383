package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.RetResponse;

/**
 * Sends a ConfirmPaymentApi and hands the RetResponse reply to the listener.
 */
public class ConfirmPaymentRequest extends ApiRequest<RetResponse> {

    public ConfirmPaymentRequest(ConfirmPaymentApi params, Response.Listener<RetResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
