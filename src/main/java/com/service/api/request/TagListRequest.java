/*
 * Sends a feedback text and its kind to /v1/users/feedback/save and reads the answer as
 * ErrorResponse; keyword and type are added only when set.
 */
package com.service.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.ErrorResponse;

import java.util.Map;

/**
 * Parameters of /v1/users/feedback/save (the user's feedback: its text and kind); the reply is ErrorResponse.
 */
public class TagListRequest extends ApiParams {

    private String keyword;
    private Integer type;

    public TagListRequest(String token) {
        super(token);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getPath() {
        return "/v1/users/feedback/save";
    }

    @Override
    public Class<ErrorResponse> getResponseClass() {
        return ErrorResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (keyword != null) {
            // The keyword field is sent under the key "content", not "keyword"; renaming either
            // side changes what the server receives.
            putParam("content", toParamValue(keyword));
        }
        if (type != null) {
            putParam("type", toParamValue(type));
        }
        return params;
    }
}
