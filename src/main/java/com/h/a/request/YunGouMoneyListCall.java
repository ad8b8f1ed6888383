/*
 * Binds a YunGouMoneyListRequest's parameters to a Volley request typed for YunGouMoneyResponse.
 * The success and error listeners are passed to ApiRequest's constructor.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.YunGouMoneyResponse;

public class YunGouMoneyListCall
    extends ApiRequest<YunGouMoneyResponse>
{

    public YunGouMoneyListCall(YunGouMoneyListRequest yunGouMoneyListRequest, Response.Listener<YunGouMoneyResponse> listener, Response.ErrorListener errorListener)
    {
        super(yunGouMoneyListRequest, listener, errorListener);
    }
}
