/*
 * Binds a WxBindingCheckRequest's parameters to a Volley request typed for BindingFlagResponse.
 * The success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.BindingFlagResponse;

public class WxBindingCheckCall
    extends ApiRequest<BindingFlagResponse>
{

    public WxBindingCheckCall(WxBindingCheckRequest wxBindingCheckRequest, Response.Listener<BindingFlagResponse> listener, Response.ErrorListener errorListener)
    {
        super(wxBindingCheckRequest, listener, errorListener);
    }
}
