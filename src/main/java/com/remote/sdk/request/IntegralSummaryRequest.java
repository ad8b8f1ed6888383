/*
 * Describes the integral summary call, which has no fields of its own; the reply is parsed as
 * IntegralSummaryResponse. IntegralSummaryCall sends it with whatever ApiParams builds from the
 * token.
 */
package com.remote.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.IntegralSummaryResponse;

import java.util.Map;

/**
 * Parameters of /v1/integral/summary; the reply is IntegralSummaryResponse.
 */
public class IntegralSummaryRequest extends ApiParams {

    public IntegralSummaryRequest(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/integral/summary";
    }

    @Override
    public Class<IntegralSummaryResponse> getResponseClass() {
        return IntegralSummaryResponse.class;
    }

    /**
     * Returns the inherited map without adding any keys.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
