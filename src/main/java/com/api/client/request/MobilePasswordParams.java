/*
 * Sends a mobile number and password to /v1/mobile/password by POST and reads the reply as
 * ListEmptyResponse. Both fields are collected when ApiRequest is constructed, so set them before
 * building the request.
 */
package com.api.client.request;

import com.app.api.base.ApiParams;
import com.h.a.response.ListEmptyResponse;

import java.util.Map;

/**
 * Parameters of /v1/mobile/password; the reply is ListEmptyResponse.
 */
public class MobilePasswordParams extends ApiParams {

    private String mobile;
    private String password;

    public MobilePasswordParams(String token) {
        super(token);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getPath() {
        return "/v1/mobile/password";
    }

    @Override
    public Class<ListEmptyResponse> getResponseClass() {
        return ListEmptyResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Each field is sent only when it is non-null, and its value goes out as given.
        if (mobile != null) {
            putParam("mobile", toParamValue(mobile));
        }
        if (password != null) {
            putParam("password", toParamValue(password));
        }
        return params;
    }
}
