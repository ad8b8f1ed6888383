/*
 * Wraps a BankInfoRequest with the caller's listeners, so the bank info reply arrives as a
 * BankInfoResponse or as an error callback.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.BankInfoResponse;

public class BankInfoTask extends ApiRequest<BankInfoResponse> {
    public BankInfoTask(BankInfoRequest request,
                        Listener<BankInfoResponse> listener,
                        ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
