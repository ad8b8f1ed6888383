package com.remote.sdk.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.SelfFavaData;

/**
 * Sends a SelfFavaListRequest and hands the SelfFavaData reply to the listener.
 */
public class SelfFavaListCall extends ApiRequest<SelfFavaData> {

    public SelfFavaListCall(SelfFavaListRequest params, Response.Listener<SelfFavaData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
