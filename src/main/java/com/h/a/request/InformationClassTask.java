/*
 * Hands an InformationClassRequest and its Volley listeners to ApiRequest, typed so success
 * delivers InformationClassListResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.InformationClassListResponse;

public class InformationClassTask extends ApiRequest<InformationClassListResponse>{

	public InformationClassTask(InformationClassRequest request,
			Response.Listener<InformationClassListResponse> listener,
			Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
