/*
 * Binds a PayPasswordUpdateRequest's parameters to a Volley request typed for ActionResponse. The
 * success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ActionResponse;

public class PayPasswordUpdateCall
    extends ApiRequest<ActionResponse>
{

    public PayPasswordUpdateCall(PayPasswordUpdateRequest payPasswordUpdateRequest, Response.Listener<ActionResponse> listener, Response.ErrorListener errorListener)
    {
        super(payPasswordUpdateRequest, listener, errorListener);
    }
}
