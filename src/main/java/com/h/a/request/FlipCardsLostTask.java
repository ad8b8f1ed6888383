/*
 * Wraps a FlipCardsLostRequest in an ApiRequest typed on SignInfoResult, which matches that
 * request's result class, and passes the params and both Volley listeners up unchanged.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.SignInfoResult;

public class FlipCardsLostTask extends ApiRequest<SignInfoResult> {

    public FlipCardsLostTask(FlipCardsLostRequest params, Listener<SignInfoResult> listener, ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
