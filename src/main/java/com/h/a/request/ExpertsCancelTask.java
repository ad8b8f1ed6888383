/*
 * Wraps an ExpertsCancelRequest in ApiRequest with the caller's listeners, typed to
 * ReceiptResponse for the result of cancelling the expert.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.ReceiptResponse;

public class ExpertsCancelTask extends ApiRequest<ReceiptResponse> {
    public ExpertsCancelTask(ExpertsCancelRequest request,
                             Listener<ReceiptResponse> listener,
                             ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
