package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.AreaResult;

/**
 * Sends a LoadOrderStatusApi and hands the AreaResult reply to the listener.
 */
public class LoadOrderStatusRequest extends ApiRequest<AreaResult> {

    public LoadOrderStatusRequest(LoadOrderStatusApi params, Response.Listener<AreaResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
