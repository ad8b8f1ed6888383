package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.ConsultingInfoResponse;

/**
 * Runs a ConsultingDetailRequest through ApiRequest, typed to ConsultingInfoResponse replies.
 */
public class ConsultingDetailTask extends ApiRequest<ConsultingInfoResponse>{

	public ConsultingDetailTask(ConsultingDetailRequest request,
			n.b<ConsultingInfoResponse> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
