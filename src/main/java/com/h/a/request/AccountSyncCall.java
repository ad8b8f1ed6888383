package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.AccountSyncResponse;

/**
 * Ties AccountSyncRequest to AccountSyncResponse, the class its getResponseClass() returns.
 */
public class AccountSyncCall
    extends ApiRequest<AccountSyncResponse>
{

    public AccountSyncCall(AccountSyncRequest accountSyncRequest, n.b<AccountSyncResponse> listener, n.a errorListener)
    {
        super(accountSyncRequest, listener, errorListener);
    }
}
