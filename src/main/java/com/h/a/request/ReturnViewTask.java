/*
 * Passes a ReturnViewRequest and its Volley callbacks to ApiRequest, typed so success delivers
 * ReturnLogData.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ReturnLogData;

public class ReturnViewTask extends ApiRequest<ReturnLogData>{
	public ReturnViewTask(ReturnViewRequest request,
			Response.Listener<ReturnLogData> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
