package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.MyselfOrderResult;

/**
 * Sends a LoadOrderListApi and hands the MyselfOrderResult reply to the listener.
 */
public class LoadOrderListRequest extends ApiRequest<MyselfOrderResult> {

    public LoadOrderListRequest(LoadOrderListApi params, Response.Listener<MyselfOrderResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
