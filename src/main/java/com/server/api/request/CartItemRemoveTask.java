package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyResultData;

/**
 * Sends a CartItemRemoveRequest and hands the EmptyResultData reply to the listener.
 */
public class CartItemRemoveTask extends ApiRequest<EmptyResultData> {

    public CartItemRemoveTask(CartItemRemoveRequest params, Response.Listener<EmptyResultData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
