package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ExpertPageResponse;

/**
 * Sends a ExpertPageRequest and hands the ExpertPageResponse reply to the listener.
 */
public class ExpertPageCall extends ApiRequest<ExpertPageResponse> {

    public ExpertPageCall(ExpertPageRequest params, Response.Listener<ExpertPageResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
