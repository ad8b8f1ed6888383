package com.api.client.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.MobileBindingResponse;

/**
 * Sends a UserInfoParams and hands the MobileBindingResponse reply to the listener.
 */
public class UserInfoRequest extends ApiRequest<MobileBindingResponse> {

    public UserInfoRequest(UserInfoParams params, Response.Listener<MobileBindingResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
