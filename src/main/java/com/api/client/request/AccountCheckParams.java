/*
 * Builds the form fields for the account check call. ApiRequest reads getPath, getResponseClass
 * and getParams through the ApiParams defaults and POSTs to the API base plus /v1/account/check.
 * The constructor's token goes to the base class and is sent as the bearer header. setToken fills
 * a separate field that is sent only as the "token" form field.
 */
package com.api.client.request;

import com.app.api.base.ApiParams;
import com.api.client.response.AccountCheckResult;

import java.util.Map;

/**
 * Parameters of /v1/account/check; the reply is AccountCheckResult.
 */
public class AccountCheckParams extends ApiParams {

    private String token;
    private String code;
    private String userId;
    private String mobile;

    public AccountCheckParams(String token) {
        super(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getPath() {
        return "/v1/account/check";
    }

    @Override
    public Class<AccountCheckResult> getResponseClass() {
        return AccountCheckResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Only non-null fields are sent, so an empty string still goes out. ApiRequest calls this
        // while it is being constructed, so setters called after that change nothing.
        if (token != null) {
            putParam("token", toParamValue(token));
        }
        if (code != null) {
            putParam("code", toParamValue(code));
        }
        if (userId != null) {
            putParam("userId", toParamValue(userId));
        }
        if (mobile != null) {
            putParam("mobile", toParamValue(mobile));
        }
        return params;
    }
}
