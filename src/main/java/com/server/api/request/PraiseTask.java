package com.server.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.BlankResponse;

/**
 * Sends a PraiseRequest and hands the BlankResponse reply to the listener.
 */
public class PraiseTask extends ApiRequest<BlankResponse> {

    public PraiseTask(PraiseRequest params, Response.Listener<BlankResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
