/*
 * POSTs a single optional circleId to the circle query endpoint and names CircleInfoResponse as
 * the reply type, so one request object describes the lookup of one circle category.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.CircleInfoResponse;

import java.util.Map;

/**
 * 根据圈子分类ID,获取圈子分类信息
 */
public class CircleQueryRequest extends ApiParams {
    /**
     * 圈子分类id
     */
    private Long circleId;

    public CircleQueryRequest(String apiToken) {
        super(apiToken);
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }

    @Override
    public Class<CircleInfoResponse> getResponseClass() {
        return CircleInfoResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/circle/query";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // With circleId left null, nothing is added here and the params map is returned as it
        // stands.
        if (circleId != null)
            addParam("circleId", toParamValue(circleId));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
