package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.IsBoughtResult;

/**
 * Pairs OrderBoughtRequest parameters with the IsBoughtResult response type.
 */
public class OrderBoughtTask extends ApiRequest<IsBoughtResult> {
	
	public OrderBoughtTask(OrderBoughtRequest params,
			b<IsBoughtResult> listener,
			a errorListener) {
		super(params, listener, errorListener);
	}

}
