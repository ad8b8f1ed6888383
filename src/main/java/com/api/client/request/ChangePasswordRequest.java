package com.api.client.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.BindingOnlyResponse;

/**
 * Sends a ChangePasswordParams and hands the BindingOnlyResponse reply to the listener.
 */
public class ChangePasswordRequest extends ApiRequest<BindingOnlyResponse> {

    public ChangePasswordRequest(ChangePasswordParams params, Response.Listener<BindingOnlyResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
