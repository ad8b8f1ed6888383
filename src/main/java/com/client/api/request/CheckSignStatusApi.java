/*
 * Checks the sign status at /v1/check/sign/status and reads the reply as RetStatusResponse. It has
 * no fields of its own.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.RetStatusResponse;

import java.util.Map;

/**
 * Parameters of /v1/check/sign/status; the reply is RetStatusResponse.
 */
public class CheckSignStatusApi extends ApiParams {

    public CheckSignStatusApi(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/check/sign/status";
    }

    @Override
    public Class<RetStatusResponse> getResponseClass() {
        return RetStatusResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Returns the base map, which is filled only by putParam or addParam calls made from
        // outside.
        return params;
    }
}
