/*
 * Hands an AddressListRequest and its two Volley callbacks to ApiRequest, typed so the success
 * listener receives AddressBookData.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.AddressBookData;

public class AddressListTask extends ApiRequest<AddressBookData>{

	public AddressListTask(AddressListRequest request,
			Response.Listener<AddressBookData> listener, Response.ErrorListener errorListener) {
		super(request, listener, errorListener);
	}

}
