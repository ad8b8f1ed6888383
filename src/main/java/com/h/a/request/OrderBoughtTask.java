/*
 * Wraps an OrderBoughtRequest in an ApiRequest typed on IsBoughtResult, which matches that
 * request's result class, and passes the params and both listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.IsBoughtResult;

public class OrderBoughtTask extends ApiRequest<IsBoughtResult> {
	
	public OrderBoughtTask(OrderBoughtRequest params,
			Listener<IsBoughtResult> listener,
			ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
