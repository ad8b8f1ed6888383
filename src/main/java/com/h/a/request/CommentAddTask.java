/*
 * Wraps a CommentAddRequest with success and error listeners via ApiRequest; the success listener
 * receives an EmptyResponse for the added comment.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyResponse;

public class CommentAddTask extends ApiRequest<EmptyResponse> {
    public CommentAddTask(CommentAddRequest request,
                          Listener<EmptyResponse> listener,
                          ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
