package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ShopCartSizeData;

/**
 * Sends a GoodsStockRequest and hands the ShopCartSizeData reply to the listener.
 */
public class GoodsStockTask extends ApiRequest<ShopCartSizeData> {

    public GoodsStockTask(GoodsStockRequest params, Response.Listener<ShopCartSizeData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
