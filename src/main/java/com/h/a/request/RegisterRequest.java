package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.AddressPhoneData;

/**
 * Binds RegisterParams to AddressPhoneData. Both listeners go to the base class unchanged.
 */
public class RegisterRequest extends ApiRequest<AddressPhoneData> {

	public RegisterRequest(RegisterParams params,
			com.a.a.n.b<AddressPhoneData> listener, com.a.a.n.a listener2) {
		super(params, listener, listener2);
	}

}
