/*
 * Binds a CaseListRequest's parameters to a Volley request typed for GoodsCaseListResponse. The
 * success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsCaseListResponse;

public class CaseListCall
    extends ApiRequest<GoodsCaseListResponse>
{

    public CaseListCall(CaseListRequest caseListRequest, Response.Listener<GoodsCaseListResponse> listener, Response.ErrorListener errorListener)
    {
        super(caseListRequest, listener, errorListener);
    }
}
