package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.SubmitResponse;

/**
 * Ties PraiseRequest to SubmitResponse, as its getResponseClass() declares.
 */
public class PraiseCall
    extends ApiRequest<SubmitResponse>
{

    public PraiseCall(PraiseRequest praiseRequest, n.b<SubmitResponse> listener, n.a errorListener)
    {
        super(praiseRequest, listener, errorListener);
    }
}
