package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.ExchangeStatusResult;

/**
 * Pairs IntegralExchangeRequest parameters with the ExchangeStatusResult response type.
 */
public class IntegralExchangeTask extends ApiRequest<ExchangeStatusResult> {
	
	public IntegralExchangeTask(IntegralExchangeRequest params,
			b<ExchangeStatusResult> listener,
			a errorListener) {
		super(params, listener, errorListener);
	}

}
