package com.api.client.request;

import com.android.volley.Response;
import com.api.client.response.AccountCheckResult;
import com.app.api.base.ApiRequest;

/**
 * Sends a AccountCheckParams and hands the AccountCheckResult reply to the listener.
 */
public class AccountCheckRequest extends ApiRequest<AccountCheckResult> {

    public AccountCheckRequest(AccountCheckParams params, Response.Listener<AccountCheckResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
