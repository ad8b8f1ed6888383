package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.InformationListResponse;

/**
 * Runs an InformationAllListRequest through ApiRequest, typed to InformationListResponse replies.
 */
public class InformationAllListTask extends ApiRequest<InformationListResponse>{

	public InformationAllListTask(InformationAllListRequest request,
			n.b<InformationListResponse> listener,
			n.a errorListener) {
		super(request, listener, errorListener);
	}

}
