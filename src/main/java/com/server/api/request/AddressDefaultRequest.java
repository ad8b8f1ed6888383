/*
 * Builds the parameters for making one address the default. The token goes to ApiParams. setId
 * stores the address id, and getParams adds it to the inherited params map only when it is
 * non-null.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyResultData;

import java.util.Map;

/**
 * Parameters of /v1/address/default (id: the address that becomes the default); the reply is
 * EmptyResultData.
 */
public class AddressDefaultRequest extends ApiParams {

    private Long id;

    public AddressDefaultRequest(String token) {
        super(token);
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getPath() {
        return "/v1/address/default";
    }

    @Override
    public Class<EmptyResultData> getResponseClass() {
        return EmptyResultData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // When setId was never called or was given null, the request carries no id key at all.
        if (id != null) {
            putParam("id", toParamValue(id));
        }
        return params;
    }
}
