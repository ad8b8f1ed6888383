/*
 * Pairs ResultDetailsUpdateParams with the EmptyStatusData response type and forwards the params
 * and both Volley listeners to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyStatusData;

public class ResultDetailsUpdateRequest extends ApiRequest<EmptyStatusData> {

	public ResultDetailsUpdateRequest(ResultDetailsUpdateParams params,
			com.android.volley.Response.Listener<EmptyStatusData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
