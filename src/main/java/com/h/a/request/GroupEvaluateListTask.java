/*
 * Wraps a GroupEvaluateListRequest in an ApiRequest typed on EvaluateResult, which matches that
 * request's result class, and passes the params and both Volley listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.EvaluateResult;

public class GroupEvaluateListTask extends ApiRequest<EvaluateResult> {
	
	public GroupEvaluateListTask(GroupEvaluateListRequest params,
			Listener<EvaluateResult> listener,
			ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
