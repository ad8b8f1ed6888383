package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.BindingStatusData;

/**
 * Takes GenericParams and parses the reply as BindingStatusData. Both listeners pass through
 * unchanged.
 */
public class GenericRequest extends ApiRequest<BindingStatusData> {

	public GenericRequest(GenericParams params,
			com.a.a.n.b<BindingStatusData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
