package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.CartListData;

/**
 * Sends a GoodsByIdsRequest and hands the CartListData reply to the listener.
 */
public class GoodsByIdsTask extends ApiRequest<CartListData> {

    public GoodsByIdsTask(GoodsByIdsRequest params, Response.Listener<CartListData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
