package com.remote.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.DetailsResult;

/**
 * Sends a StockTrendRequest and hands the DetailsResult reply to the listener.
 */
public class StockTrendTask extends ApiRequest<DetailsResult> {

    public StockTrendTask(StockTrendRequest params, Response.Listener<DetailsResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
