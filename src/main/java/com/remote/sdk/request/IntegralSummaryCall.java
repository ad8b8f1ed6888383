package com.remote.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.IntegralSummaryResponse;

/**
 * Sends a IntegralSummaryRequest and hands the IntegralSummaryResponse reply to the listener.
 */
public class IntegralSummaryCall extends ApiRequest<IntegralSummaryResponse> {

    public IntegralSummaryCall(IntegralSummaryRequest params, Response.Listener<IntegralSummaryResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
