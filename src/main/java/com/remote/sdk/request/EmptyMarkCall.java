package com.remote.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyMarkData;

/**
 * Sends a EmptyMarkRequest and hands the EmptyMarkData reply to the listener.
 */
public class EmptyMarkCall extends ApiRequest<EmptyMarkData> {

    public EmptyMarkCall(EmptyMarkRequest params, Response.Listener<EmptyMarkData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
