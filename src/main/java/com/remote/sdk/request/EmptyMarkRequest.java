/*
 * Describes the empty-mark call, taking an id and a string type, and names EmptyMarkData as its
 * reply type. EmptyMarkCall sends it once the setters have run.
 */
package com.remote.sdk.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyMarkData;

import java.util.Map;

/**
 * Parameters of /v1/empty/mark; the reply is EmptyMarkData.
 */
public class EmptyMarkRequest extends ApiParams {

    private Long id;
    private String type;

    public EmptyMarkRequest(String token) {
        super(token);
    }

    /**
     * Both setters take nullable objects, so passing null removes that key from the next getParams
     * result.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getPath() {
        return "/v1/empty/mark";
    }

    @Override
    public Class<EmptyMarkData> getResponseClass() {
        return EmptyMarkData.class;
    }

    /**
     * Adds id and type independently; with only setId(5L) called, only id is added.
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
