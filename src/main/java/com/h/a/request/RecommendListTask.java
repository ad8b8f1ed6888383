/*
 * Wraps a RecommendListRequest in ApiRequest, so the banner list reaches the listener as an
 * AdvBannerResponse and failures go to errorListener.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.AdvBannerResponse;

public class RecommendListTask extends ApiRequest<AdvBannerResponse> {
    public RecommendListTask(RecommendListRequest request,
                             Listener<AdvBannerResponse> listener,
                             ErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
