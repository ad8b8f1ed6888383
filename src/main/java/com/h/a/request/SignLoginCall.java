/*
 * Binds a SignLoginRequest's parameters to a Volley request typed for UserSignResponse. The
 * success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.UserSignResponse;

public class SignLoginCall
    extends ApiRequest<UserSignResponse>
{

    public SignLoginCall(SignLoginRequest signLoginRequest, Response.Listener<UserSignResponse> listener, Response.ErrorListener errorListener)
    {
        super(signLoginRequest, listener, errorListener);
    }
}
