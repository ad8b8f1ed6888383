/*
 * Fetches the goods of one category by its id; CategoryGoodsCall reads the reply as
 * GoodsListResponse.
 */
package com.mall.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.GoodsListResponse;

import java.util.Map;

/**
 * Parameters of /v1/category/goods; the reply is GoodsListResponse.
 */
public class CategoryGoodsRequest extends ApiParams {

    private Long categoryId;

    public CategoryGoodsRequest(String token) {
        super(token);
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String getPath() {
        return "/v1/category/goods";
    }

    @Override
    public Class<GoodsListResponse> getResponseClass() {
        return GoodsListResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // A null category id leaves the categoryId key out, and the request still goes out without
        // it.
        if (categoryId != null) {
            putParam("categoryId", toParamValue(categoryId));
        }
        return params;
    }
}
