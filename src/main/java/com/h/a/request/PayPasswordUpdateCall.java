package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.ActionResponse;

/**
 * Ties PayPasswordUpdateRequest to ActionResponse, the class its getResponseClass() returns.
 */
public class PayPasswordUpdateCall
    extends ApiRequest<ActionResponse>
{

    public PayPasswordUpdateCall(PayPasswordUpdateRequest payPasswordUpdateRequest, n.b<ActionResponse> listener, n.a errorListener)
    {
        super(payPasswordUpdateRequest, listener, errorListener);
    }
}
