/*
 * Requests the user's integral as a WalletResponse; it has no fields, so getParams returns the
 * inherited params map as it is, and only the constructor's token reaches the base class.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.WalletResponse;

import java.util.Map;

/**
 * Parameters of /v1/users/integral; the reply is WalletResponse.
 */
public class UsersIntegralRequest extends ApiParams {

    public UsersIntegralRequest(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/users/integral";
    }

    @Override
    public Class<WalletResponse> getResponseClass() {
        return WalletResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
