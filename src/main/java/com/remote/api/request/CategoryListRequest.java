/*
 * Describes the category list call and names IntegralDetailResponse as its reply type; it adds no
 * parameters beyond those the ApiParams base sets up from the token. CategoryListTask sends it.
 */
package com.remote.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.IntegralDetailResponse;

import java.util.Map;

/**
 * Parameters of /v1/category/list; the reply is IntegralDetailResponse.
 */
public class CategoryListRequest extends ApiParams {

    public CategoryListRequest(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/category/list";
    }

    @Override
    public Class<IntegralDetailResponse> getResponseClass() {
        return IntegralDetailResponse.class;
    }

    /**
     * Returns the inherited map without adding any keys.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
