package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.ReturnResponse;

/**
 * Ties ReplyAddRequest to ReturnResponse, per its getResponseClass().
 */
public class ReplyAddCall
    extends ApiRequest<ReturnResponse>
{

    public ReplyAddCall(ReplyAddRequest replyAddRequest, n.b<ReturnResponse> listener, n.a errorListener)
    {
        super(replyAddRequest, listener, errorListener);
    }
}
