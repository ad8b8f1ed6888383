/*
 * Wraps a CustomerSaveFirstRequest with the caller's listeners via ApiRequest, typed to
 * VoidResponse for the result of saving the first profile data.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.VoidResponse;

public class CustomerSaveFirstTask extends ApiRequest<VoidResponse> {
    public CustomerSaveFirstTask(CustomerSaveFirstRequest request,
                                 Listener<VoidResponse> listener,
                                 ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
