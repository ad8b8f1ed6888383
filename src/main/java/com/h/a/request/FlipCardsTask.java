/*
 * Wraps a FlipCardsRequest in an ApiRequest typed on SignInfoDetailResult, which matches that
 * request's result class, and passes the params and both Volley listeners up unchanged.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.SignInfoDetailResult;

public class FlipCardsTask extends ApiRequest<SignInfoDetailResult> {

    public FlipCardsTask(FlipCardsRequest params, Listener<SignInfoDetailResult> listener, ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
