/*
 * Describes a parameterless POST to the money password path whose reply is read as a
 * LoginNameResponse. It declares no fields of its own, so getParams returns the inherited params
 * map as it stands, and headers and extra parameters also come straight from ApiParams.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.LoginNameResponse;

import java.util.Map;

public class MoneyPasswordRequest extends ApiParams {

    public MoneyPasswordRequest(String tag) {
        super(tag);
    }

    @Override
    public String getPath() {
        return "/v1/cloud/buyer/money/password";
    }

    @Override
    public Class<LoginNameResponse> getResponseClass() {
        return LoginNameResponse.class;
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
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
