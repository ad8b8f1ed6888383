package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.OrderResult;

/**
 * Sends a LoadPriceHistoryApi and hands the OrderResult reply to the listener.
 */
public class LoadPriceHistoryRequest extends ApiRequest<OrderResult> {

    public LoadPriceHistoryRequest(LoadPriceHistoryApi params, Response.Listener<OrderResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
