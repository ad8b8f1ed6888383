package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.MyselfOrderLineResult;

/**
 * Sends a LoadConsumeRecordsApi and hands the MyselfOrderLineResult reply to the listener.
 */
public class LoadConsumeRecordsRequest extends ApiRequest<MyselfOrderLineResult> {

    public LoadConsumeRecordsRequest(LoadConsumeRecordsApi params, Response.Listener<MyselfOrderLineResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
