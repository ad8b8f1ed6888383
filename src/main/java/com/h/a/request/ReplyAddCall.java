/*
 * Binds a ReplyAddRequest's parameters to a Volley request typed for ReturnResponse. The success
 * and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.ReturnResponse;

public class ReplyAddCall
    extends ApiRequest<ReturnResponse>
{

    public ReplyAddCall(ReplyAddRequest replyAddRequest, Response.Listener<ReturnResponse> listener, Response.ErrorListener errorListener)
    {
        super(replyAddRequest, listener, errorListener);
    }
}
