package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.ListEmptyResponse;

/**
 * Ties PasswordUpdateRequest to ListEmptyResponse, matching what that request's getResponseClass()
 * returns.
 */
public class PasswordUpdateCall
    extends ApiRequest<ListEmptyResponse>
{

    public PasswordUpdateCall(PasswordUpdateRequest passwordUpdateRequest, n.b<ListEmptyResponse> listener, n.a errorListener)
    {
        super(passwordUpdateRequest, listener, errorListener);
    }
}
