/*
 * Wraps a RecommendGoodsStoreRequest in ApiRequest with the caller's listeners, so the recommended
 * goods and stores arrive as a RecommendResponse or as an error callback.
 */
package com.h.a.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.app.api.base.ApiRequest;
import com.h.a.response.RecommendResponse;

public class RecommendGoodsStoreTask extends ApiRequest<RecommendResponse> {
    public RecommendGoodsStoreTask(RecommendGoodsStoreRequest request,
                                   Listener<RecommendResponse> listener,
                                   ErrorListener errorListener){
        super(request, listener, errorListener);
    }
}
