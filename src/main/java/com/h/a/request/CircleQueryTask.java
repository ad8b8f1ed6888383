/*
 * Wraps a CircleQueryRequest in ApiRequest, so the circle category info reaches the listener as a
 * CircleInfoResponse and failures reach errorListener.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.CircleInfoResponse;

public class CircleQueryTask extends ApiRequest<CircleInfoResponse> {
    public CircleQueryTask(CircleQueryRequest request,
                           Listener<CircleInfoResponse> listener,
                           ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
