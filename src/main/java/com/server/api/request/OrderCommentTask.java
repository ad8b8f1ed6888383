package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyBodyData;

/**
 * Sends a OrderCommentRequest and hands the EmptyBodyData reply to the listener.
 */
public class OrderCommentTask extends ApiRequest<EmptyBodyData> {

    public OrderCommentTask(OrderCommentRequest params, Response.Listener<EmptyBodyData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
