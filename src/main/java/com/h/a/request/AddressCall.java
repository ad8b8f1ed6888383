package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.BindingInfoData;

/**
 * Runs an AddressCallRequest through ApiRequest, typed to BindingInfoData replies.
 */
public class AddressCall extends ApiRequest<BindingInfoData>{

	public AddressCall(AddressCallRequest request,
			n.b<BindingInfoData> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
