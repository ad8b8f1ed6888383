/*
 * Passes a ConsultingRepayAddRequest and both Volley callbacks to ApiRequest, typed so success
 * delivers SimpleResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.SimpleResponse;

public class ConsultingRepayAddTask extends ApiRequest<SimpleResponse>{

	public ConsultingRepayAddTask(ConsultingRepayAddRequest request,
			Response.Listener<SimpleResponse> listener,
			Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
