package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyStatusData;

/**
 * Binds ResultDetailsUpdateParams to EmptyStatusData. Both listeners pass to the base class
 * unchanged.
 */
public class ResultDetailsUpdateRequest extends ApiRequest<EmptyStatusData> {

	public ResultDetailsUpdateRequest(ResultDetailsUpdateParams params,
			com.a.a.n.b<EmptyStatusData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
