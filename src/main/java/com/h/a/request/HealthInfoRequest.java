package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.InvitationListResponse;

/**
 * Sends a HealthInfoParams and hands the InvitationListResponse reply to the listener.
 */
public class HealthInfoRequest extends ApiRequest<InvitationListResponse> {

    public HealthInfoRequest(HealthInfoParams params, Response.Listener<InvitationListResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
