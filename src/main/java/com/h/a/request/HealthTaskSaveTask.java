package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.IntegralResponse;

/**
 * Runs a HealthTaskSaveRequest through ApiRequest, typed to IntegralResponse replies.
 */
public class HealthTaskSaveTask extends ApiRequest<IntegralResponse>{

	public HealthTaskSaveTask(HealthTaskSaveRequest request,
			n.b<IntegralResponse> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
