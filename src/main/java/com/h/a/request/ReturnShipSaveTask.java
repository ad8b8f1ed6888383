package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyAckBData;

/**
 * Runs a ReturnShipSaveRequest through ApiRequest, typed to EmptyAckBData replies.
 */
public class ReturnShipSaveTask extends ApiRequest<EmptyAckBData>{

	public ReturnShipSaveTask(ReturnShipSaveRequest request,
			n.b<EmptyAckBData> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
