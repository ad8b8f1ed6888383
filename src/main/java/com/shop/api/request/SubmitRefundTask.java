package com.shop.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.EmptyOkData;

/**
 * Sends a SubmitRefundRequest and hands the EmptyOkData reply to the listener.
 */
public class SubmitRefundTask extends ApiRequest<EmptyOkData> {

    public SubmitRefundTask(SubmitRefundRequest params, Response.Listener<EmptyOkData> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
