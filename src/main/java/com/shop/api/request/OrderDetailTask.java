package com.shop.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.SelfOrderData;

/**
 * Sends a OrderDetailRequest and hands the SelfOrderData reply to the listener.
 */
public class OrderDetailTask extends ApiRequest<SelfOrderData> {

    public OrderDetailTask(OrderDetailRequest params, Response.Listener<SelfOrderData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
