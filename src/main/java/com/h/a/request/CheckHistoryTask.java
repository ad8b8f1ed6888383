/*
 * Wraps a CheckHistoryRequest in ApiRequest, so one page of check history comes back to the
 * listener as a CheckResultListResponse and failures go to errorListener.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.CheckResultListResponse;

public class CheckHistoryTask extends ApiRequest<CheckResultListResponse> {
    public CheckHistoryTask(CheckHistoryRequest request,
                            Listener<CheckResultListResponse> listener,
                            ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
