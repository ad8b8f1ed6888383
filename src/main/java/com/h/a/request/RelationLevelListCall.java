/*
 * Binds a RelationLevelListRequest's parameters to a Volley request typed for RelationResponse.
 * The success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.RelationResponse;

public class RelationLevelListCall
    extends ApiRequest<RelationResponse>
{

    public RelationLevelListCall(RelationLevelListRequest relationLevelListRequest, Response.Listener<RelationResponse> listener, Response.ErrorListener errorListener)
    {
        super(relationLevelListRequest, listener, errorListener);
    }
}
