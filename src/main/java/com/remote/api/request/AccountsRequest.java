package com.remote.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.AccountsResult;

/**
 * Sends a AccountsRequestParams and hands the AccountsResult reply to the listener.
 */
public class AccountsRequest extends ApiRequest<AccountsResult> {

    public AccountsRequest(AccountsRequestParams params, Response.Listener<AccountsResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
