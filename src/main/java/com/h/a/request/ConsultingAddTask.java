/*
 * Passes a ConsultingAddRequest and both Volley callbacks to ApiRequest, typed so success delivers
 * PlainResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PlainResponse;

public class ConsultingAddTask extends ApiRequest<PlainResponse>{

	public ConsultingAddTask(ConsultingAddRequest request,
			Response.Listener<PlainResponse> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
