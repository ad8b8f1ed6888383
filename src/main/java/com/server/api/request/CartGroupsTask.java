package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.CartsData;

/**
 * Sends a CartGroupsRequest and hands the CartsData reply to the listener.
 */
public class CartGroupsTask extends ApiRequest<CartsData> {

    public CartGroupsTask(CartGroupsRequest params, Response.Listener<CartsData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
