/*
 * Sends an optional userId to /v1/user/info and reads the reply as MobileBindingResponse.
 */
package com.api.client.request;

import com.app.api.base.ApiParams;
import com.h.a.response.MobileBindingResponse;

import java.util.Map;

/**
 * Parameters of /v1/user/info; the reply is MobileBindingResponse.
 */
public class UserInfoParams extends ApiParams {

    private String userId;

    public UserInfoParams(String token) {
        super(token);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getPath() {
        return "/v1/user/info";
    }

    @Override
    public Class<MobileBindingResponse> getResponseClass() {
        return MobileBindingResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // With userId unset, the POST carries an empty form and the server sees only the bearer
        // token.
        if (userId != null) {
            putParam("userId", toParamValue(userId));
        }
        return params;
    }
}
