package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyPayloadData;

/**
 * Sends a FavoriteRemoveRequest and hands the EmptyPayloadData reply to the listener.
 */
public class FavoriteRemoveTask extends ApiRequest<EmptyPayloadData> {

    public FavoriteRemoveTask(FavoriteRemoveRequest params, Response.Listener<EmptyPayloadData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
