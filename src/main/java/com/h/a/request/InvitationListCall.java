package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.InvitationsResponse;

/**
 * Ties InvitationListRequest to InvitationsResponse, the class that request reports from
 * getResponseClass().
 */
public class InvitationListCall
    extends ApiRequest<InvitationsResponse>
{

    public InvitationListCall(InvitationListRequest invitationListRequest, n.b<InvitationsResponse> listener, n.a errorListener)
    {
        super(invitationListRequest, listener, errorListener);
    }
}
