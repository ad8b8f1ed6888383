/*
 * Ties a PostEvaluateRequest to Volley success and error listeners, so the base request delivers a
 * parsed EvalData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EvalData;

public class PostEvaluateCall extends ApiRequest<EvalData> {

	public PostEvaluateCall(PostEvaluateRequest sendData, com.android.volley.Response.Listener<EvalData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(sendData, listener, errorListener);
	}

}
