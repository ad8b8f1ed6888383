package com.shop.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.TransData;

/**
 * Sends a LogisticsInfoRequest and hands the TransData reply to the listener.
 */
public class LogisticsInfoTask extends ApiRequest<TransData> {

    public LogisticsInfoTask(LogisticsInfoRequest params, Response.Listener<TransData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
