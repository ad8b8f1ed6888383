/*
 * Looks up one expert's details by user id with a POST to the experts detail endpoint and reads
 * the reply as an ExpertDetailResponse; the uid is a Long set through setUid.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ExpertDetailResponse;

import java.util.Map;

/**
 * 查询专家信息
 */
public class ExpertsDetailRequest extends ApiParams {
    /**
     * 用户ID
     */
    private Long uid;

    public ExpertsDetailRequest(String apiToken) {
        super(apiToken);
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public Class<ExpertDetailResponse> getResponseClass() {
        return ExpertDetailResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/experts/detail";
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
        // Without a uid, nothing is added here and the params map goes back unchanged.
        if (uid != null)
            addParam("uid", toParamValue(uid));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
