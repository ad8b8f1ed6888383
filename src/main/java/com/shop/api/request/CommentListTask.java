package com.shop.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.SelfEvaluateData;

/**
 * Sends a CommentListRequest and hands the SelfEvaluateData reply to the listener.
 */
public class CommentListTask extends ApiRequest<SelfEvaluateData> {

    public CommentListTask(CommentListRequest params, Response.Listener<SelfEvaluateData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
