/*
 * Binds a YunMoneyListRequest's parameters to a Volley request typed for YunMoneyResponse. The
 * success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.YunMoneyResponse;

public class YunMoneyListCall
    extends ApiRequest<YunMoneyResponse>
{

    public YunMoneyListCall(YunMoneyListRequest yunMoneyListRequest, Response.Listener<YunMoneyResponse> listener, Response.ErrorListener errorListener)
    {
        super(yunMoneyListRequest, listener, errorListener);
    }
}
