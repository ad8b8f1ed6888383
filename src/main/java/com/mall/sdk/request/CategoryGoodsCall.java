package com.mall.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsListResponse;

/**
 * Sends a CategoryGoodsRequest and hands the GoodsListResponse reply to the listener.
 */
public class CategoryGoodsCall extends ApiRequest<GoodsListResponse> {

    public CategoryGoodsCall(CategoryGoodsRequest params, Response.Listener<GoodsListResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
