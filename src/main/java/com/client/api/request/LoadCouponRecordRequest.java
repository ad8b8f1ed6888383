package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.PdRecordSimpleResponse;

/**
 * Sends a LoadCouponRecordApi and hands the PdRecordSimpleResponse reply to the listener.
 */
public class LoadCouponRecordRequest extends ApiRequest<PdRecordSimpleResponse> {

    public LoadCouponRecordRequest(LoadCouponRecordApi params, Response.Listener<PdRecordSimpleResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
