package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.ShopEvaluateResult;

/**
 * Pairs GoodsEvaluateRequest parameters with the ShopEvaluateResult response type.
 */
public class GoodsEvaluateTask extends ApiRequest<ShopEvaluateResult> {
	
	public GoodsEvaluateTask(GoodsEvaluateRequest params,
			b<ShopEvaluateResult> listener,
			a errorListener) {
		super(params, listener, errorListener);
	}

}
