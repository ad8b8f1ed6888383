package com.remote.api.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.IntegralDetailResponse;

/**
 * Sends a CategoryListRequest and hands the IntegralDetailResponse reply to the listener.
 */
public class CategoryListTask extends ApiRequest<IntegralDetailResponse> {

    public CategoryListTask(CategoryListRequest params, Response.Listener<IntegralDetailResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
