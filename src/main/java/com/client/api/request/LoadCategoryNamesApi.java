/*
 * Loads the category names from /v1/load/category/names and reads the reply as HotSearchResult.
 * The call sends no fields of its own.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.HotSearchResult;

import java.util.Map;

/**
 * Parameters of /v1/load/category/names; the reply is HotSearchResult.
 */
public class LoadCategoryNamesApi extends ApiParams {

    public LoadCategoryNamesApi(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/load/category/names";
    }

    @Override
    public Class<HotSearchResult> getResponseClass() {
        return HotSearchResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The map stays empty unless a caller fills it before ApiRequest is constructed.
        return params;
    }
}
