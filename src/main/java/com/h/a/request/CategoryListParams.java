/*
 * Describes a call to /v1/category/list/all whose reply is decoded as CategoryListResponse. It
 * needs only the token passed to the constructor.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.CategoryListResponse;

import java.util.Map;

/**
 * Parameters of /v1/category/list/all; the reply is CategoryListResponse.
 */
public class CategoryListParams extends ApiParams {

    public CategoryListParams(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/category/list/all";
    }

    @Override
    public Class<CategoryListResponse> getResponseClass() {
        return CategoryListResponse.class;
    }

    /**
     * Adds no parameters of its own and returns the inherited params map as it is.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
