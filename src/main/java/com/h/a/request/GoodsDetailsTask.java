/*
 * Wraps a GoodsDetailsRequest in an ApiRequest typed on GoodsDetailsResult, which matches that
 * request's result class, and passes the params and both listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsDetailsResult;

public class GoodsDetailsTask extends ApiRequest<GoodsDetailsResult> {
	
	
	public GoodsDetailsTask(GoodsDetailsRequest params,
			Listener<GoodsDetailsResult> listener, ErrorListener errorListener) {
		super(params, listener, errorListener);
	}



}
