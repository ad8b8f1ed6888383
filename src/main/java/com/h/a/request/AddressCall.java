package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.BindingInfoData;

/**
 * Runs a BindMobileParams call through ApiRequest, typed to BindingInfoData replies.
 */
public class AddressCall extends ApiRequest<BindingInfoData>{

	public AddressCall(BindMobileParams request,
			Response.Listener<BindingInfoData> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
