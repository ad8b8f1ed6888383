/*
 * Accepts only a ThirdBindingRequest and passes it with the listeners to ApiRequest, so the
 * success listener receives a BindingResponse.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.BindingResponse;

public class GenericRequestTask extends ApiRequest<BindingResponse> {
    public GenericRequestTask(ThirdBindingRequest request,
                             Listener<BindingResponse> listener,
                             ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
