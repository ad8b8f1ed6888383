/*
 * Wraps a GroupOrderGetRequest in an ApiRequest typed on OrderStatusResult, which matches that
 * request's result class, and passes the params and both listeners up.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.OrderStatusResult;

public class GroupOrderGetTask extends ApiRequest<OrderStatusResult> {
	
	public GroupOrderGetTask(GroupOrderGetRequest params,
			Listener<OrderStatusResult> listener,
			ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
