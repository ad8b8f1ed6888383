package com.remote.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.InvitationCodeResponse;

/**
 * Sends a InvitationCodeRequest and hands the InvitationCodeResponse reply to the listener.
 */
public class InvitationCodeCall extends ApiRequest<InvitationCodeResponse> {

    public InvitationCodeCall(InvitationCodeRequest params, Response.Listener<InvitationCodeResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
