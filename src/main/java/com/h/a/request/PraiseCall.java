/*
 * Binds a PraiseRequest's parameters to a Volley request typed for SubmitResponse. The success and
 * error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.SubmitResponse;

public class PraiseCall
    extends ApiRequest<SubmitResponse>
{

    public PraiseCall(PraiseRequest praiseRequest, Response.Listener<SubmitResponse> listener, Response.ErrorListener errorListener)
    {
        super(praiseRequest, listener, errorListener);
    }
}
