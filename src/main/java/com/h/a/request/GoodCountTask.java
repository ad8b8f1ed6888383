/*
 * Wraps a GoodCountRequest in an ApiRequest typed on IntegralGoodsResult, which matches that
 * request's result class, and passes the params and both listeners up unchanged.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.IntegralGoodsResult;

public class GoodCountTask extends ApiRequest<IntegralGoodsResult> {

    public GoodCountTask(GoodCountRequest params, Listener<IntegralGoodsResult> listener, ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
