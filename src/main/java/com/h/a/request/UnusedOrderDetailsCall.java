package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.OrderDetailsData;

/**
 * Ties UnusedOrderDetailsRequest to OrderDetailsData and passes both listeners straight to
 * ApiRequest.
 */
public class UnusedOrderDetailsCall extends ApiRequest<OrderDetailsData> {

	public UnusedOrderDetailsCall( UnusedOrderDetailsRequest sendData,com.a.a.n.b<OrderDetailsData> listener,com.a.a.n.a errorListener) {
		super(sendData,listener, errorListener);
	}

}
