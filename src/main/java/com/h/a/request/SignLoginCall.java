package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.UserSignResponse;

/**
 * Ties SignLoginRequest to UserSignResponse, per its getResponseClass().
 */
public class SignLoginCall
    extends ApiRequest<UserSignResponse>
{

    public SignLoginCall(SignLoginRequest signLoginRequest, n.b<UserSignResponse> listener, n.a errorListener)
    {
        super(signLoginRequest, listener, errorListener);
    }
}
