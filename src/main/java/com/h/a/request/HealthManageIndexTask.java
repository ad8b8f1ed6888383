package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.HealthDetailResult;

/**
 * Pairs HealthManageIndexRequest parameters with the HealthDetailResult response type, not
 * HealthHomeResult.
 */
public  class HealthManageIndexTask extends ApiRequest<HealthDetailResult> {

	public HealthManageIndexTask(HealthManageIndexRequest params,
			b<HealthDetailResult> listener,
			a errorListener) {
		super(params, listener, errorListener);
	}

}
