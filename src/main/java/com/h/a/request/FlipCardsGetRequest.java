/*
 * Describes a POST with no parameters to /v1/integral/flip_cards_get, whose reply is parsed as
 * SignFlipResult. It declares no fields, so the headers, body and URL parameters are the inherited
 * maps returned unchanged.
 */
package com.h.a.request;

import com.android.volley.Request;
import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.SignFlipResult;

/**
 * 找回随机卡片签到
 */
public class FlipCardsGetRequest extends ApiParams {

    public FlipCardsGetRequest(String url) {
        super(url);
    }

    @Override
    public String getPath() {
        return "/v1/integral/flip_cards_get";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Class<SignFlipResult> getResultClass() {
        return SignFlipResult.class;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    /**
     * Nothing is put into the body before the inherited map is returned.
     */
    @Override
    public Map<String, String> getBodyParams() {
        return this.bodyParams;
    }

    @Override
    public Map<String, String> getUrlParams() {
        return this.urlParams;
    }
}
