/*
 * Wraps a CustomerUpdateImgRequest in ApiRequest, typed to PingResponse, so the outcome of
 * updating the head image reaches the given listeners.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.PingResponse;

public class CustomerUpdateImgTask extends ApiRequest<PingResponse> {
    public CustomerUpdateImgTask(CustomerUpdateImgRequest request,
                                 Listener<PingResponse> listener,
                                 ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
