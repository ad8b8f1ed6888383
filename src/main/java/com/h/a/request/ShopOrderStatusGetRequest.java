package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.OrderStatusData;

/**
 * Sends a ShopOrderStatusRequest and hands the OrderStatusData reply to the listener.
 */
public class ShopOrderStatusGetRequest extends ApiRequest<OrderStatusData> {

    public ShopOrderStatusGetRequest(ShopOrderStatusRequest params, Response.Listener<OrderStatusData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
