package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.IntegralGoodsResult;

/**
 * Pairs GoodCountRequest parameters with the IntegralGoodsResult response type.
 */
public class GoodCountTask extends ApiRequest<IntegralGoodsResult> {

    public GoodCountTask(GoodCountRequest params, b<IntegralGoodsResult> listener, a errorListener) {
        super(params, listener, errorListener);
    }
}
