package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.request.ExpertsDetailRequest;
import com.h.a.response.ExpertDetailResponse;

/**
 * Sends a ExpertsDetailRequest and hands the ExpertDetailResponse reply to the listener.
 */
public class ExpertsDetailTask extends ApiRequest<ExpertDetailResponse> {

    public ExpertsDetailTask(ExpertsDetailRequest params, Response.Listener<ExpertDetailResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
