package com.api.client.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.UserIntegralDetailResponse;

/**
 * Sends a UserIntegralDetailRequest and hands the UserIntegralDetailResponse reply to the listener.
 */
public class UserIntegralDetailTask extends ApiRequest<UserIntegralDetailResponse> {

    public UserIntegralDetailTask(UserIntegralDetailRequest params, Response.Listener<UserIntegralDetailResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
