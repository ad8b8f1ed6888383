package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.RelationResponse;

/**
 * Ties RelationLevelListRequest to RelationResponse, the class its getResponseClass() returns.
 */
public class RelationLevelListCall
    extends ApiRequest<RelationResponse>
{

    public RelationLevelListCall(RelationLevelListRequest relationLevelListRequest, n.b<RelationResponse> listener, n.a errorListener)
    {
        super(relationLevelListRequest, listener, errorListener);
    }
}
