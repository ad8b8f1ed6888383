package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.WalletResponse;

/**
 * Sends a UsersIntegralRequest and hands the WalletResponse reply to the listener.
 */
public class UsersIntegralGetRequest extends ApiRequest<WalletResponse> {

    public UsersIntegralGetRequest(UsersIntegralRequest params, Response.Listener<WalletResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
