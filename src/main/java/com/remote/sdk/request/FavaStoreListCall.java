package com.remote.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.FavaStoreResult;

/**
 * Sends a FavaStoreListRequest and hands the FavaStoreResult reply to the listener.
 */
public class FavaStoreListCall extends ApiRequest<FavaStoreResult> {

    public FavaStoreListCall(FavaStoreListRequest params, Response.Listener<FavaStoreResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
