package com.network.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.InvitationPageResponse;

/**
 * Sends a TieziListParams and hands the InvitationPageResponse reply to the listener.
 */
public class TieziListRequest extends ApiRequest<InvitationPageResponse> {

    public TieziListRequest(TieziListParams params, Response.Listener<InvitationPageResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
