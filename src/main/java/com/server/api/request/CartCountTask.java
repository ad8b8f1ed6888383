package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ShopCartCountData;

/**
 * Sends a CartCountRequest and hands the ShopCartCountData reply to the listener.
 */
public class CartCountTask extends ApiRequest<ShopCartCountData> {

    public CartCountTask(CartCountRequest params, Response.Listener<ShopCartCountData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
