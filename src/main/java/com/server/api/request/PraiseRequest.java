/*
 * Holds the single uid for /v1/praise, whose reply is BlankResponse; getParams puts "uid" only
 * when setUid was given a non-null value.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.BlankResponse;

import java.util.Map;

/**
 * Parameters of /v1/praise; the reply is BlankResponse.
 */
public class PraiseRequest extends ApiParams {

    private Long uid;

    public PraiseRequest(String token) {
        super(token);
    }

    /**
     * Passing null leaves uid out of the request parameters entirely.
     */
    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public String getPath() {
        return "/v1/praise";
    }

    @Override
    public Class<BlankResponse> getResponseClass() {
        return BlankResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (uid != null) {
            putParam("uid", toParamValue(uid));
        }
        return params;
    }
}
