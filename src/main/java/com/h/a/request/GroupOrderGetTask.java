package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.OrderStatusResult;

/**
 * Pairs GroupOrderGetRequest parameters with the OrderStatusResult response type.
 */
public class GroupOrderGetTask extends ApiRequest<OrderStatusResult> {
	
	public GroupOrderGetTask(GroupOrderGetRequest params,
			b<OrderStatusResult> listener,
			a errorListener) {
		super(params, listener, errorListener);
	}

}
