/*
 * Wraps a HealthManageIndexRequest in an ApiRequest typed on HealthDetailResult, which matches
 * that request's result class, and passes the params and both Volley listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.HealthDetailResult;

public  class HealthManageIndexTask extends ApiRequest<HealthDetailResult> {

	public HealthManageIndexTask(HealthManageIndexRequest params,
			Listener<HealthDetailResult> listener,
			ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
