package com.mall.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PayOrderData;

/**
 * Sends a ProductDetailRequest and hands the PayOrderData reply to the listener.
 */
public class ProductDetailCall extends ApiRequest<PayOrderData> {

    public ProductDetailCall(ProductDetailRequest params, Response.Listener<PayOrderData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
