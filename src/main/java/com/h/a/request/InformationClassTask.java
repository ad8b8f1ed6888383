package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.InformationClassListResponse;

/**
 * Runs an InformationClassRequest through ApiRequest, typed to InformationClassListResponse
 * replies.
 */
public class InformationClassTask extends ApiRequest<InformationClassListResponse>{

	public InformationClassTask(InformationClassRequest request,
			n.b<InformationClassListResponse> listener,
			n.a errorListener) {
		super(request, listener, errorListener);
	}

}
