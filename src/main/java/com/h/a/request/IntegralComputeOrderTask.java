package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.ComputeOrderResult;

/**
 * Pairs IntegralComputeOrderRequest parameters with the ComputeOrderResult response type.
 */
public class IntegralComputeOrderTask extends ApiRequest<ComputeOrderResult> {
	
	public IntegralComputeOrderTask(IntegralComputeOrderRequest params,
			b<ComputeOrderResult> listener,
			a errorListener) {
		super(params, listener, errorListener);
	}

}
