package com.h.a.request;

import com.a.a.n;
import com.app.api.base.ApiRequest;
import com.h.a.response.YunGouMoneyResponse;

/**
 * Ties YunGouMoneyListRequest to YunGouMoneyResponse, per its getResponseClass().
 */
public class YunGouMoneyListCall
    extends ApiRequest<YunGouMoneyResponse>
{

    public YunGouMoneyListCall(YunGouMoneyListRequest yunGouMoneyListRequest, n.b<YunGouMoneyResponse> listener, n.a errorListener)
    {
        super(yunGouMoneyListRequest, listener, errorListener);
    }
}
