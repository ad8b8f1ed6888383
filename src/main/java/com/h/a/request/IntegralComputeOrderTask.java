/*
 * Wraps an IntegralComputeOrderRequest in an ApiRequest typed on ComputeOrderResult, which matches
 * that request's result class, and passes the params and both listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.ComputeOrderResult;

public class IntegralComputeOrderTask extends ApiRequest<ComputeOrderResult> {
	
	public IntegralComputeOrderTask(IntegralComputeOrderRequest params,
			Listener<ComputeOrderResult> listener,
			ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
