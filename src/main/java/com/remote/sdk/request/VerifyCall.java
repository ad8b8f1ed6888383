package com.remote.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.VerifyResponse;

/**
 * Sends a VerifyRequest and hands the VerifyResponse reply to the listener.
 */
public class VerifyCall extends ApiRequest<VerifyResponse> {

    public VerifyCall(VerifyRequest params, Response.Listener<VerifyResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
