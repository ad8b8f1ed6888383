package com.remote.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PlainResult;

/**
 * Sends a PlainMarkRequest and hands the PlainResult reply to the listener.
 */
public class PlainMarkCall extends ApiRequest<PlainResult> {

    public PlainMarkCall(PlainMarkRequest params, Response.Listener<PlainResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
