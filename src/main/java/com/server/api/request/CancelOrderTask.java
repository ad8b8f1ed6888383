package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyPingData;

/**
 * Sends a CancelOrderRequest and hands the EmptyPingData reply to the listener.
 */
public class CancelOrderTask extends ApiRequest<EmptyPingData> {

    public CancelOrderTask(CancelOrderRequest params, Response.Listener<EmptyPingData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
