package com.remote.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.BonusResponse;

/**
 * Sends a BonusRequest and hands the BonusResponse reply to the listener.
 */
public class BonusCall extends ApiRequest<BonusResponse> {

    public BonusCall(BonusRequest params, Response.Listener<BonusResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
