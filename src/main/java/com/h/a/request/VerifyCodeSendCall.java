package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.ReservedResponse;

/**
 * Ties VerifyCodeSendRequest to ReservedResponse, per its getResponseClass().
 */
public class VerifyCodeSendCall
    extends ApiRequest<ReservedResponse>
{

    public VerifyCodeSendCall(VerifyCodeSendRequest verifyCodeSendRequest, n.b<ReservedResponse> listener, n.a errorListener)
    {
        super(verifyCodeSendRequest, listener, errorListener);
    }
}
