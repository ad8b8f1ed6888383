package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.CheckResultInfo;

/**
 * Runs a CheckResultRequest through ApiRequest, typed to CheckResultInfo replies.
 */
public class CheckResultTask extends ApiRequest<CheckResultInfo>{

	public CheckResultTask( CheckResultRequest request,n.b<CheckResultInfo> listener,n.a errorListener){
		super(request, listener, errorListener);
	}

}
