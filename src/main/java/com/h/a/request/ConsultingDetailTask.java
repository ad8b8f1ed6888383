/*
 * Hands a ConsultingDetailRequest and its Volley listeners to ApiRequest, typed so success
 * delivers ConsultingInfoResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ConsultingInfoResponse;

public class ConsultingDetailTask extends ApiRequest<ConsultingInfoResponse>{

	public ConsultingDetailTask(ConsultingDetailRequest request,
			Response.Listener<ConsultingInfoResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
