/*
 * Binds a CashSaveRequest and its success and error listeners to ApiRequest, typing the success
 * result as PdRecordResponse.
 */
package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PdRecordResponse;

public class CashSaveTask extends ApiRequest<PdRecordResponse> {
    public CashSaveTask(CashSaveRequest request, Response.Listener<PdRecordResponse> listener, Response.ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
