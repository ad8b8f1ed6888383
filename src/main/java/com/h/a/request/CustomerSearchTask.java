/*
 * Wraps a CustomerSearchRequest in ApiRequest, so the search result reaches the listener as a
 * CustomerResponse and failures go to errorListener.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.CustomerResponse;

public class CustomerSearchTask extends ApiRequest<CustomerResponse> {
    public CustomerSearchTask(CustomerSearchRequest request,
                              Listener<CustomerResponse> listener,
                              ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
