package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.EvaluateResult;

/**
 * Pairs GroupEvaluateListRequest parameters with the EvaluateResult response type.
 */
public class GroupEvaluateListTask extends ApiRequest<EvaluateResult> {
	
	public GroupEvaluateListTask(GroupEvaluateListRequest params,
			b<EvaluateResult> listener,
			a errorListener) {
		super(params, listener, errorListener);
	}

}
