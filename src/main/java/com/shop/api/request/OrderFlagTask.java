package com.shop.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyCountData;

/**
 * Sends a OrderFlagRequest and hands the EmptyCountData reply to the listener.
 */
public class OrderFlagTask extends ApiRequest<EmptyCountData> {

    public OrderFlagTask(OrderFlagRequest params, Response.Listener<EmptyCountData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
