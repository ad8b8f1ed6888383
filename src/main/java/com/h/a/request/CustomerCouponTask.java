/*
 * Wraps a CustomerCouponRequest in ApiRequest, so the page of coupons is delivered to the listener
 * as a CouponListResponse and failures go to errorListener.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.CouponListResponse;

public class CustomerCouponTask extends ApiRequest<CouponListResponse> {
    public CustomerCouponTask(CustomerCouponRequest request,
                              Listener<CouponListResponse> listener,
                              ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
