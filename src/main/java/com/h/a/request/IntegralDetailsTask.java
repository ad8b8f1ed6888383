/*
 * Wraps an IntegralDetailsRequest in an ApiRequest typed on IntegralDetailsResult, which matches
 * that request's result class, and passes the params and both Volley listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.IntegralDetailsResult;

public class IntegralDetailsTask extends ApiRequest<IntegralDetailsResult> {
	
	public IntegralDetailsTask(IntegralDetailsRequest params,
			Listener<IntegralDetailsResult> listener,
			ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
