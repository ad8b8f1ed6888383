package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.PlainResponse;

/**
 * Runs a ConsultingAddRequest through ApiRequest, typed to PlainResponse replies.
 */
public class ConsultingAddTask extends ApiRequest<PlainResponse>{

	public ConsultingAddTask(ConsultingAddRequest request,
			n.b<PlainResponse> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
