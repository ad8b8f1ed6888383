/*
 * Describes the bonus call, which carries only the token-based parameters that ApiParams sets up
 * and is parsed as BonusResponse. BonusCall sends it.
 */
package com.remote.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.BonusResponse;

import java.util.Map;

/**
 * Parameters of /v1/bonus; the reply is BonusResponse.
 */
public class BonusRequest extends ApiParams {

    public BonusRequest(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/bonus";
    }

    @Override
    public Class<BonusResponse> getResponseClass() {
        return BonusResponse.class;
    }

    /**
     * Returns the inherited map unchanged, because this request adds no keys.
     */
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
