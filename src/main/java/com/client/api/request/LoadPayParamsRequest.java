package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PayResponse;

/**
 * Sends a LoadPayParamsApi and hands the PayResponse reply to the listener.
 */
public class LoadPayParamsRequest extends ApiRequest<PayResponse> {

    public LoadPayParamsRequest(LoadPayParamsApi params, Response.Listener<PayResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
