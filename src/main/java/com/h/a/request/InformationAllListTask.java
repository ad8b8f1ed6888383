/*
 * Passes an InformationAllListRequest and both Volley callbacks to ApiRequest, typed so success
 * delivers InformationListResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.InformationListResponse;

public class InformationAllListTask extends ApiRequest<InformationListResponse>{

	public InformationAllListTask(InformationAllListRequest request,
			Response.Listener<InformationListResponse> listener,
			Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
