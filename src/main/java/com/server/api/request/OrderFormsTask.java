package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.OrderAmountData;

/**
 * Sends a OrderFormsRequest and hands the OrderAmountData reply to the listener.
 */
public class OrderFormsTask extends ApiRequest<OrderAmountData> {

    public OrderFormsTask(OrderFormsRequest params, Response.Listener<OrderAmountData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
