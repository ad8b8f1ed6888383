/*
 * Binds a VerifyForgetCodeSendRequest's parameters to a Volley request typed for ExtraResponse.
 * The success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ExtraResponse;

public class VerifyForgetCodeSendCall
    extends ApiRequest<ExtraResponse>
{

    public VerifyForgetCodeSendCall(VerifyForgetCodeSendRequest verifyForgetCodeSendRequest, Response.Listener<ExtraResponse> listener, Response.ErrorListener errorListener)
    {
        super(verifyForgetCodeSendRequest, listener, errorListener);
    }
}
