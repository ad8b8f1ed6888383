/*
 * Hands a ReturnShipSaveRequest and both Volley listeners to ApiRequest, typed so success delivers
 * EmptyAckBData.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyAckBData;

public class ReturnShipSaveTask extends ApiRequest<EmptyAckBData>{

	public ReturnShipSaveTask(ReturnShipSaveRequest request,
			Response.Listener<EmptyAckBData> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
