package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyMessageData;

/**
 * Sends a CartItemsDeleteRequest and hands the EmptyMessageData reply to the listener.
 */
public class CartItemsDeleteTask extends ApiRequest<EmptyMessageData> {

    public CartItemsDeleteTask(CartItemsDeleteRequest params, Response.Listener<EmptyMessageData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
