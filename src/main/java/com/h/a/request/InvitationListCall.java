/*
 * Binds an InvitationListRequest's parameters to a Volley request typed for InvitationsResponse.
 * The success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.InvitationsResponse;

public class InvitationListCall
    extends ApiRequest<InvitationsResponse>
{

    public InvitationListCall(InvitationListRequest invitationListRequest, Response.Listener<InvitationsResponse> listener, Response.ErrorListener errorListener)
    {
        super(invitationListRequest, listener, errorListener);
    }
}
