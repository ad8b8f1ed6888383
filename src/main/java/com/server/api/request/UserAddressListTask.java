package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.AddressListData;

/**
 * Sends a UserAddressListRequest and hands the AddressListData reply to the listener.
 */
public class UserAddressListTask extends ApiRequest<AddressListData> {

    public UserAddressListTask(UserAddressListRequest params, Response.Listener<AddressListData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
