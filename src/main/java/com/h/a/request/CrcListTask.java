package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.AdvListResponse;

/**
 * Runs a CrcListRequest through ApiRequest, typed to AdvListResponse replies.
 */
public class CrcListTask extends ApiRequest<AdvListResponse>{

	public CrcListTask(CrcListRequest request,
			n.b<AdvListResponse> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
