package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.GoodsCaseListResponse;

/**
 * Ties CaseListRequest to GoodsCaseListResponse, per its getResponseClass().
 */
public class CaseListCall
    extends ApiRequest<GoodsCaseListResponse>
{

    public CaseListCall(CaseListRequest caseListRequest, n.b<GoodsCaseListResponse> listener, n.a errorListener)
    {
        super(caseListRequest, listener, errorListener);
    }
}
