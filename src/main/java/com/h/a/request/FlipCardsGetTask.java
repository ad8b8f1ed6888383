/*
 * Wraps a FlipCardsGetRequest in an ApiRequest typed on SignFlipResult, which matches that
 * request's result class, and passes the params and both Volley listeners up unchanged.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.SignFlipResult;

public class FlipCardsGetTask extends ApiRequest<SignFlipResult> {

    public FlipCardsGetTask(FlipCardsGetRequest params, Listener<SignFlipResult> listener, ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
