package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PaymentResultData;

/**
 * Sends a PayByCategoryRefRequest and hands the PaymentResultData reply to the listener.
 */
public class PayByCategoryRefTask extends ApiRequest<PaymentResultData> {

    public PayByCategoryRefTask(PayByCategoryRefRequest params, Response.Listener<PaymentResultData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
