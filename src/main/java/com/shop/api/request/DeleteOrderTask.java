package com.shop.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyTokenData;

/**
 * Sends a DeleteOrderRequest and hands the EmptyTokenData reply to the listener.
 */
public class DeleteOrderTask extends ApiRequest<EmptyTokenData> {

    public DeleteOrderTask(DeleteOrderRequest params, Response.Listener<EmptyTokenData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
