package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.SimpleResponse;

/**
 * Runs a ConsultingRepayAddRequest through ApiRequest, typed to SimpleResponse replies.
 */
public class ConsultingRepayAddTask extends ApiRequest<SimpleResponse>{

	public ConsultingRepayAddTask(ConsultingRepayAddRequest request,
			n.b<SimpleResponse> listener,
			n.a errorListener) {
		super(request, listener, errorListener);
	}

}
