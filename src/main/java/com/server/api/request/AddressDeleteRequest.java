/*
 * Builds the parameters for removing addresses. The token goes to ApiParams, and setIds stores one
 * ready-made string. getParams adds that string to the inherited params map only when it is
 * non-null.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyResultData;

import java.util.Map;

/**
 * Parameters of /v1/address/delete (ids: the addresses to remove, joined by ","); the reply is
 * EmptyResultData.
 */
public class AddressDeleteRequest extends ApiParams {

    private String ids;

    public AddressDeleteRequest(String token) {
        super(token);
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    @Override
    public String getPath() {
        return "/v1/address/delete";
    }

    @Override
    public Class<EmptyResultData> getResponseClass() {
        return EmptyResultData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The string is sent as a single value. It is not split, trimmed or checked here, so the
        // caller must join the ids before calling setIds.
        if (ids != null) {
            putParam("ids", toParamValue(ids));
        }
        return params;
    }
}
