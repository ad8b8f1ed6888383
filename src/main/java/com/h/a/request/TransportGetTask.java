package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.TransListData;

/**
 * Runs a TransportGetRequest through ApiRequest, typed to TransListData replies.
 */
public class TransportGetTask extends ApiRequest<TransListData>{

	public TransportGetTask(TransportGetRequest request,
			n.b<TransListData> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
