/*
 * Sends a POST to /v1/integral/good_count/get that carries one optional string of goods ids, and
 * reads the reply as IntegralGoodsResult.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.IntegralGoodsResult;

/**
 * 商品库存查询
 */
public class GoodCountRequest extends ApiParams {

    /**
     * 多个商品ID
     */
    private String goodIds;

    public GoodCountRequest(String url) {
        super(url);
    }

    public void setGoodIds(String goodIds) {
        this.goodIds = goodIds;
    }

    @Override
    public String getPath() {
        return "/v1/integral/good_count/get";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Class<IntegralGoodsResult> getResultClass() {
        return IntegralGoodsResult.class;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public Map<String, String> getBodyParams() {
        // The goodIds field is sent under the shorter key "ids". The string is passed as a single
        // value through toParamString, and this class does no splitting or joining of the ids
        // inside it.
        if (this.goodIds != null) putBodyParam("ids", this.toParamString(this.goodIds));
        return this.bodyParams;
    }

    @Override
    public Map<String, String> getUrlParams() {
        return this.urlParams;
    }
}
