package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.YunMoneyResponse;

/**
 * Ties YunMoneyListRequest to YunMoneyResponse, per its getResponseClass().
 */
public class YunMoneyListCall
    extends ApiRequest<YunMoneyResponse>
{

    public YunMoneyListCall(YunMoneyListRequest yunMoneyListRequest, n.b<YunMoneyResponse> listener, n.a errorListener)
    {
        super(yunMoneyListRequest, listener, errorListener);
    }
}
