/*
 * Wraps an IntegralCancelRequest in an ApiRequest typed on VoidResult, which matches that
 * request's result class, and passes the params and both listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.VoidResult;

public class IntegralCancelTask extends ApiRequest<VoidResult> {
	
	public IntegralCancelTask(IntegralCancelRequest params,
			Listener<VoidResult> listener, ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
