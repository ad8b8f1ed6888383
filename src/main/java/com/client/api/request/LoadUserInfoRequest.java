package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.CloudCashResponse;

/**
 * Sends a LoadUserInfoApi and hands the CloudCashResponse reply to the listener.
 */
public class LoadUserInfoRequest extends ApiRequest<CloudCashResponse> {

    public LoadUserInfoRequest(LoadUserInfoApi params, Response.Listener<CloudCashResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
