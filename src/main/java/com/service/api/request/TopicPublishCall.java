package com.service.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.IdTitleResponse;

/**
 * Sends a TopicPublishRequest and hands the IdTitleResponse reply to the listener.
 */
public class TopicPublishCall extends ApiRequest<IdTitleResponse> {

    public TopicPublishCall(TopicPublishRequest params, Response.Listener<IdTitleResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
