package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.CartItemsData;

/**
 * Sends a GoodsPageRequest and hands the CartItemsData reply to the listener.
 */
public class GoodsPageTask extends ApiRequest<CartItemsData> {

    public GoodsPageTask(GoodsPageRequest params, Response.Listener<CartItemsData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
