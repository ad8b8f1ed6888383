package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PaymentStatusData;

/**
 * Sends a PayOrderRequest and hands the PaymentStatusData reply to the listener.
 */
public class PayOrderGetRequest extends ApiRequest<PaymentStatusData> {

    public PayOrderGetRequest(PayOrderRequest params, Response.Listener<PaymentStatusData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
