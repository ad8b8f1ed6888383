package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.ReturnLogData;

/**
 * Runs a ReturnViewRequest through ApiRequest, delivering ReturnLogData to the listener.
 */
public class ReturnViewTask extends ApiRequest<ReturnLogData>{
	public ReturnViewTask(ReturnViewRequest request,
			n.b<ReturnLogData> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
