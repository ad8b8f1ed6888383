/*
 * Defines the user info call, which has no fields of its own; getParams returns the inherited
 * params map unchanged, and LoadUserInfoRequest parses the reply as CloudCashResponse.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.CloudCashResponse;

import java.util.Map;

/**
 * Parameters of /v1/load/user/info; the reply is CloudCashResponse.
 */
public class LoadUserInfoApi extends ApiParams {

    public LoadUserInfoApi(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/load/user/info";
    }

    @Override
    public Class<CloudCashResponse> getResponseClass() {
        return CloudCashResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
