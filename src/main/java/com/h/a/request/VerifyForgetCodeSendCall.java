package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.ExtraResponse;

/**
 * Ties VerifyForgetCodeSendRequest to ExtraResponse, per its getResponseClass().
 */
public class VerifyForgetCodeSendCall
    extends ApiRequest<ExtraResponse>
{

    public VerifyForgetCodeSendCall(VerifyForgetCodeSendRequest verifyForgetCodeSendRequest, n.b<ExtraResponse> listener, n.a errorListener)
    {
        super(verifyForgetCodeSendRequest, listener, errorListener);
    }
}
