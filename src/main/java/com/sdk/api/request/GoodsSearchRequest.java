package com.sdk.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.KeywordGoodsData;

/**
 * Sends a GoodsSearchParams and hands the KeywordGoodsData reply to the listener.
 */
public class GoodsSearchRequest extends ApiRequest<KeywordGoodsData> {

    public GoodsSearchRequest(GoodsSearchParams params, Response.Listener<KeywordGoodsData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
