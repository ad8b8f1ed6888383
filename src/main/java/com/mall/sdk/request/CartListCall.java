package com.mall.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.OrderFreeData;

/**
 * Sends a CartListRequest and hands the OrderFreeData reply to the listener.
 */
public class CartListCall extends ApiRequest<OrderFreeData> {

    public CartListCall(CartListRequest params, Response.Listener<OrderFreeData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
