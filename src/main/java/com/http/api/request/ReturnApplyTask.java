package com.http.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.OkResult;

/**
 * Sends a ReturnApplyRequest and hands the OkResult reply to the listener.
 */
public class ReturnApplyTask extends ApiRequest<OkResult> {

    public ReturnApplyTask(ReturnApplyRequest params, Response.Listener<OkResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
