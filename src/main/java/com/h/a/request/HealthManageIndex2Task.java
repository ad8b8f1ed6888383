/*
 * Wraps a HealthManageIndex2Request in an ApiRequest typed on HealthHomeResult, which matches that
 * request's result class, and passes the params and both Volley listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.HealthHomeResult;

public  class HealthManageIndex2Task extends ApiRequest<HealthHomeResult> {

	public HealthManageIndex2Task(HealthManageIndex2Request params,
			Listener<HealthHomeResult> listener, ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
