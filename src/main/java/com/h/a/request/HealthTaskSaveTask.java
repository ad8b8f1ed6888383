/*
 * Hands a HealthTaskSaveRequest and its Volley callbacks to ApiRequest, typed so success delivers
 * IntegralResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.IntegralResponse;

public class HealthTaskSaveTask extends ApiRequest<IntegralResponse>{

	public HealthTaskSaveTask(HealthTaskSaveRequest request,
			Response.Listener<IntegralResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
