package com.remote.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.FavaResult;

/**
 * Sends a FavaListRequest and hands the FavaResult reply to the listener.
 */
public class FavaListCall extends ApiRequest<FavaResult> {

    public FavaListCall(FavaListRequest params, Response.Listener<FavaResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
