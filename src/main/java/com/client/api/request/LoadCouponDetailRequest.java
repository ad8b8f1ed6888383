package com.client.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.YouLikeResult;

/**
 * Sends a LoadCouponDetailApi and hands the YouLikeResult reply to the listener.
 */
public class LoadCouponDetailRequest extends ApiRequest<YouLikeResult> {

    public LoadCouponDetailRequest(LoadCouponDetailApi params, Response.Listener<YouLikeResult> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
