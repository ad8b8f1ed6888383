package com.mall.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PayModeData;

/**
 * Sends a ProductByIdRequest and hands the PayModeData reply to the listener.
 */
public class ProductByIdCall extends ApiRequest<PayModeData> {

    public ProductByIdCall(ProductByIdRequest params, Response.Listener<PayModeData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
