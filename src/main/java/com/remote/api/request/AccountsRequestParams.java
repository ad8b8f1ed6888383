/*
 * Describes the accounts request call, which sends no fields of its own, only what the token
 * constructor passes to ApiParams. AccountsRequest sends it and gets an AccountsResult back.
 */
package com.remote.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.AccountsResult;

import java.util.Map;

/**
 * Parameters of /v1/accounts/request; the reply is AccountsResult.
 */
public class AccountsRequestParams extends ApiParams {

    public AccountsRequestParams(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/accounts/request";
    }

    @Override
    public Class<AccountsResult> getResponseClass() {
        return AccountsResult.class;
    }

    /**
     * Returns the inherited map as it stands, because this class adds no parameters.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
