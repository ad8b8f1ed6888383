package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.OkResponse;

/**
 * Sends a CancelPraiseRequest and hands the OkResponse reply to the listener.
 */
public class CancelPraiseTask extends ApiRequest<OkResponse> {

    public CancelPraiseTask(CancelPraiseRequest params, Response.Listener<OkResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
