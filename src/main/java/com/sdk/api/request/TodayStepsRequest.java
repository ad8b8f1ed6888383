/*
 * Describes the today steps call, which has no fields of its own. TodayStepsTask sends it, and
 * getParams returns the inherited params map without adding anything.
 */
package com.sdk.api.request;

import com.app.api.base.ApiParams;
import com.sdk.api.response.TodayStepsResponse;

import java.util.Map;

/**
 * Parameters of /v1/today/steps; the reply is TodayStepsResponse.
 */
public class TodayStepsRequest extends ApiParams {

    public TodayStepsRequest(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/today/steps";
    }

    @Override
    public Class<TodayStepsResponse> getResponseClass() {
        return TodayStepsResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
