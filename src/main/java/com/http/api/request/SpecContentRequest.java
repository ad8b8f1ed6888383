/*
 * Requests the content stored under one spec code; the code is sent only when set, and
 * SpecContentTask reads the reply as SpecContentResponse.
 */
package com.http.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.SpecContentResponse;

import java.util.Map;

/**
 * Parameters of /v1/spec/content; the reply is SpecContentResponse.
 */
public class SpecContentRequest extends ApiParams {

    private String specCode;

    public SpecContentRequest(String token) {
        super(token);
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    @Override
    public String getPath() {
        return "/v1/spec/content";
    }

    @Override
    public Class<SpecContentResponse> getResponseClass() {
        return SpecContentResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // With no spec code the request still goes out, just without the specCode key.
        if (specCode != null) {
            putParam("specCode", toParamValue(specCode));
        }
        return params;
    }
}
