/*
 * Adds a keyword to the merchant list filters and points the call at the by-name path with a
 * KeyWordResult reply.
 */
package com.client.api.request;

import com.h.a.response.KeyWordResult;

import java.util.Map;

/**
 * Parameters of /v1/load/merchant/list/by/name: those of the merchant list and the keyword; the
 * reply is KeyWordResult.
 */
public class LoadMerchantListByNameApi extends LoadMerchantListApi {

    private String keyword;

    public LoadMerchantListByNameApi(String token) {
        super(token);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getPath() {
        return "/v1/load/merchant/list/by/name";
    }

    @Override
    public Class<?> getResponseClass() {
        return KeyWordResult.class;
    }

    /**
     * Puts the keyword first, then lets the parent add its own set fields to the same params map
     * and return it; a null keyword is left out.
     */
    @Override
    public Map<String, String> getParams() {
        if (keyword != null) {
            putParam("keyword", toParamValue(keyword));
        }
        return super.getParams();
    }
}
