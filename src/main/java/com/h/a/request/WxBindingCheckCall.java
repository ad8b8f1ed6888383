package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.BindingFlagResponse;

/**
 * Ties WxBindingCheckRequest to BindingFlagResponse, per its getResponseClass().
 */
public class WxBindingCheckCall
    extends ApiRequest<BindingFlagResponse>
{

    public WxBindingCheckCall(WxBindingCheckRequest wxBindingCheckRequest, n.b<BindingFlagResponse> listener, n.a errorListener)
    {
        super(wxBindingCheckRequest, listener, errorListener);
    }
}
