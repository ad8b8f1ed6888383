/*
 * Asks /v1/profile for the reply read as MobileStatusResponse. The call sends no form fields, only
 * the bearer token and User-Agent headers.
 */
package com.api.client.request;

import com.app.api.base.ApiParams;
import com.h.a.response.MobileStatusResponse;

import java.util.Map;

/**
 * Parameters of /v1/profile; the reply is MobileStatusResponse.
 */
public class ProfileParams extends ApiParams {

    public ProfileParams(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/profile";
    }

    @Override
    public Class<MobileStatusResponse> getResponseClass() {
        return MobileStatusResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Nothing is added here, so the map holds only what callers put through putParam or
        // addParam.
        return params;
    }
}
