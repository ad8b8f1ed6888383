/*
 * Wraps an IntegralExchangeRequest in an ApiRequest typed on ExchangeStatusResult, which matches
 * that request's result class, and passes the params and both listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.ExchangeStatusResult;

public class IntegralExchangeTask extends ApiRequest<ExchangeStatusResult> {
	
	public IntegralExchangeTask(IntegralExchangeRequest params,
			Listener<ExchangeStatusResult> listener,
			ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
