package com.h.a.request;

import com.android.volley.Response;
import com.app.api.base.ApiRequest;
import com.h.a.response.CategoryListResponse;

/**
 * Sends a CategoryListParams and hands the CategoryListResponse reply to the listener.
 */
public class CategoryListRequest extends ApiRequest<CategoryListResponse> {

    public CategoryListRequest(CategoryListParams params, Response.Listener<CategoryListResponse> listener, Response.ErrorListener errorListener) {
        super(params, listener, errorListener);
    }
}
