/*
 * Wraps a GoodsEvaluateRequest in an ApiRequest typed on ShopEvaluateResult, which matches that
 * request's result class, and passes the params and both Volley listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.ShopEvaluateResult;

public class GoodsEvaluateTask extends ApiRequest<ShopEvaluateResult> {
	
	public GoodsEvaluateTask(GoodsEvaluateRequest params,
			Listener<ShopEvaluateResult> listener,
			ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
