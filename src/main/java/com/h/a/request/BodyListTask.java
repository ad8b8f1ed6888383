package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.BoyListData;

/**
 * Runs a BodyListRequest through ApiRequest, typed to BoyListData replies.
 */
public class BodyListTask extends ApiRequest<BoyListData>{

	public BodyListTask(BodyListRequest request,
			n.b<BoyListData> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
