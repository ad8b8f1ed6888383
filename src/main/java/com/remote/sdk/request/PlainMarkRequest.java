/*
 * Describes the plain-mark call, taking an id and an integer type, and names PlainResult as its
 * reply type. PlainMarkCall sends it.
 */
package com.remote.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PlainResult;

import java.util.Map;

/**
 * Parameters of /v1/plain/mark; the reply is PlainResult.
 */
public class PlainMarkRequest extends ApiParams {

    private Long id;
    private Integer type;

    public PlainMarkRequest(String token) {
        super(token);
    }

    /**
     * setId accepts null and thereby drops the id key, while setType takes an int and, once
     * called, always leaves type present.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getPath() {
        return "/v1/plain/mark";
    }

    @Override
    public Class<PlainResult> getResponseClass() {
        return PlainResult.class;
    }

    /**
     * Adds id and type independently; setType(0) still sends type, because only null is skipped.
     */
    @Override
    public Map<String, String> getParams() {
        if (id != null) {
            putParam("id", toParamValue(id));
        }
        if (type != null) {
            putParam("type", toParamValue(type));
        }
        return params;
    }
}
