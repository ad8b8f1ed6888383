package com.api.client.request;

import com.android.volley.Response;
import com.api.client.response.PlaceOrderResult;
import com.app.api.base.ApiRequest;

/**
 * Sends a PlaceOrderParams and hands the PlaceOrderResult reply to the listener.
 */
public class PlaceOrderRequest extends ApiRequest<PlaceOrderResult> {

    public PlaceOrderRequest(PlaceOrderParams params, Response.Listener<PlaceOrderResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
