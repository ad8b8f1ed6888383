package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PaymentData;

/**
 * Sends a PayRequest and hands the PaymentData reply to the listener.
 */
public class PayTask extends ApiRequest<PaymentData> {

    public PayTask(PayRequest params, Response.Listener<PaymentData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
