package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.RetStatusResponse;

/**
 * Sends a CheckSignStatusApi and hands the RetStatusResponse reply to the listener.
 */
public class CheckSignStatusRequest extends ApiRequest<RetStatusResponse> {

    public CheckSignStatusRequest(CheckSignStatusApi params, Response.Listener<RetStatusResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
