/*
 * Binds a VerifyCodeSendRequest's parameters to a Volley request typed for ReservedResponse. The
 * success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ReservedResponse;

public class VerifyCodeSendCall
    extends ApiRequest<ReservedResponse>
{

    public VerifyCodeSendCall(VerifyCodeSendRequest verifyCodeSendRequest, Response.Listener<ReservedResponse> listener, Response.ErrorListener errorListener)
    {
        super(verifyCodeSendRequest, listener, errorListener);
    }
}
