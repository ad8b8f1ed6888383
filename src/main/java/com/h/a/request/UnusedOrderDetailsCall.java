/*
 * Ties an UnusedOrderDetailsRequest to Volley success and error listeners, so the base request
 * delivers a parsed OrderDetailsData or an error.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.OrderDetailsData;

public class UnusedOrderDetailsCall extends ApiRequest<OrderDetailsData> {

	public UnusedOrderDetailsCall( UnusedOrderDetailsRequest sendData,com.android.volley.Response.Listener<OrderDetailsData> listener,com.android.volley.Response.ErrorListener errorListener) {
		super(sendData,listener, errorListener);
	}

}
