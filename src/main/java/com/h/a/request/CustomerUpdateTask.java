/*
 * Wraps a CustomerUpdateRequest in ApiRequest, so the profile update result reaches the listener
 * as an AckResponse and a failure reaches errorListener.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.AckResponse;

public class CustomerUpdateTask extends ApiRequest<AckResponse> {
    public CustomerUpdateTask(CustomerUpdateRequest request,
                              Listener<AckResponse> listener,
                              ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
