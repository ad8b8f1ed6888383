/*
 * Pairs RegisterParams with the AddressPhoneData result type and forwards the params and both
 * listeners to ApiRequest.
 */
package com.h.a.request;

import com.app.api.base.ApiRequest;
import com.h.a.response.AddressPhoneData;

public class RegisterRequest extends ApiRequest<AddressPhoneData> {

	public RegisterRequest(RegisterParams params,
			com.android.volley.Response.Listener<AddressPhoneData> listener, com.android.volley.Response.ErrorListener errorListener) {
		super(params, listener, errorListener);
	}

}
