package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.IntegralDetailsResult;

/**
 * Pairs IntegralDetailsRequest parameters with the IntegralDetailsResult response type.
 */
public class IntegralDetailsTask extends ApiRequest<IntegralDetailsResult> {
	
	public IntegralDetailsTask(IntegralDetailsRequest params,
			b<IntegralDetailsResult> listener,
			a errorListener) {
		super(params, listener, errorListener);
	}

}
