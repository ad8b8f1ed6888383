package com.api.client.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.MobileStatusResponse;

/**
 * Sends a ProfileParams and hands the MobileStatusResponse reply to the listener.
 */
public class ProfileRequest extends ApiRequest<MobileStatusResponse> {

    public ProfileRequest(ProfileParams params, Response.Listener<MobileStatusResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
