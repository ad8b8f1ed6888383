package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.VoidResult;

/**
 * Pairs IntegralCancelRequest parameters with the VoidResult response type.
 */
public class IntegralCancelTask extends ApiRequest<VoidResult> {
	
	public IntegralCancelTask(IntegralCancelRequest params,
			b<VoidResult> listener, a errorListener) {
		super(params, listener, errorListener);
	}

}
