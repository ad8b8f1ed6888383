package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.AddressBookData;

/**
 * Runs an AddressListRequest through ApiRequest, delivering AddressBookData to the listener.
 */
public class AddressListTask extends ApiRequest<AddressBookData>{

	public AddressListTask(AddressListRequest request,
			n.b<AddressBookData> listener, n.a errorListener) {
		super(request, listener, errorListener);
	}

}
