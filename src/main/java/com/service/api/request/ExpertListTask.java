package com.service.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ExpertListResponse;

/**
 * Sends a ExpertListRequest and hands the ExpertListResponse reply to the listener.
 */
public class ExpertListTask extends ApiRequest<ExpertListResponse> {

    public ExpertListTask(ExpertListRequest params, Response.Listener<ExpertListResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
