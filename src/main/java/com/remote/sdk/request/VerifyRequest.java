/*
 * Describes the verify call, which sends a password and gets a VerifyResponse back; VerifyCall
 * sends it.
 */
package com.remote.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.VerifyResponse;

import java.util.Map;

/**
 * Parameters of /v1/verify; the reply is VerifyResponse.
 */
public class VerifyRequest extends ApiParams {

    private String password;

    public VerifyRequest(String token) {
        super(token);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getPath() {
        return "/v1/verify";
    }

    @Override
    public Class<VerifyResponse> getResponseClass() {
        return VerifyResponse.class;
    }

    /**
     * Adds the password as an ordinary parameter, through the same putParam path as any other
     * value, and leaves the key out when setPassword was never called or was given null.
     */
    @Override
    public Map<String, String> getParams() {
        if (password != null) {
            putParam("password", toParamValue(password));
        }
        return params;
    }
}
