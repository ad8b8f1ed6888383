package com.shop.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyNoticeData;

/**
 * Sends a SubmitCommentRequest and hands the EmptyNoticeData reply to the listener.
 */
public class SubmitCommentTask extends ApiRequest<EmptyNoticeData> {

    public SubmitCommentTask(SubmitCommentRequest params, Response.Listener<EmptyNoticeData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
