package com.sdk.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.sdk.api.response.TodayStepsResponse;

/**
 * Sends a TodayStepsRequest and hands the TodayStepsResponse reply to the listener.
 */
public class TodayStepsTask extends ApiRequest<TodayStepsResponse> {

    public TodayStepsTask(TodayStepsRequest params, Response.Listener<TodayStepsResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
