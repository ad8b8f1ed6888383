package com.shop.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyFlagData;

/**
 * Sends a CancelOrderRequest and hands the EmptyFlagData reply to the listener.
 */
public class CancelOrderTask extends ApiRequest<EmptyFlagData> {

    public CancelOrderTask(CancelOrderRequest params, Response.Listener<EmptyFlagData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
