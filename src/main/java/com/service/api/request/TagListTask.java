package com.service.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ErrorResponse;

/**
 * Sends a TagListRequest and hands the ErrorResponse reply to the listener.
 */
public class TagListTask extends ApiRequest<ErrorResponse> {

    public TagListTask(TagListRequest params, Response.Listener<ErrorResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
