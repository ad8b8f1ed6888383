package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.HealthHomeResult;

/**
 * Pairs HealthManageIndex2Request parameters with the HealthHomeResult response type.
 */
public  class HealthManageIndex2Task extends ApiRequest<HealthHomeResult> {

	public HealthManageIndex2Task(HealthManageIndex2Request params,
			b<HealthHomeResult> listener, a errorListener) {
		super(params, listener, errorListener);
	}

}
