/*
 * Sends one password field to /v1/confirm/payment by POST and reads the reply as RetResponse.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.RetResponse;

import java.util.Map;

/**
 * Parameters of /v1/confirm/payment; the reply is RetResponse.
 */
public class ConfirmPaymentApi extends ApiParams {

    private String password;

    public ConfirmPaymentApi(String token) {
        super(token);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getPath() {
        return "/v1/confirm/payment";
    }

    @Override
    public Class<RetResponse> getResponseClass() {
        return RetResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // An unset password is left out of the form, while an empty one is sent as an empty value.
        if (password != null) {
            putParam("password", toParamValue(password));
        }
        return params;
    }
}
