package com.shop.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.OrderListData;

/**
 * Sends a OrderListByStatusRequest and hands the OrderListData reply to the listener.
 */
public class OrderListByStatusTask extends ApiRequest<OrderListData> {

    public OrderListByStatusTask(OrderListByStatusRequest params, Response.Listener<OrderListData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
