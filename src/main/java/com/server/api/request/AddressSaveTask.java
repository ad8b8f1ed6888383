package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyInfoData;

/**
 * Sends a AddressSaveRequest and hands the EmptyInfoData reply to the listener.
 */
public class AddressSaveTask extends ApiRequest<EmptyInfoData> {

    public AddressSaveTask(AddressSaveRequest params, Response.Listener<EmptyInfoData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
