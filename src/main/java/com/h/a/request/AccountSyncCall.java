/*
 * Binds an AccountSyncRequest's parameters to a Volley request typed for AccountSyncResponse. The
 * success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.AccountSyncResponse;

public class AccountSyncCall
    extends ApiRequest<AccountSyncResponse>
{

    public AccountSyncCall(AccountSyncRequest accountSyncRequest, Response.Listener<AccountSyncResponse> listener, Response.ErrorListener errorListener)
    {
        super(accountSyncRequest, listener, errorListener);
    }
}
