/*
 * Describes a POST to the customer search endpoint that has no fields of its own beyond the token
 * handed to ApiParams, and reads the reply as a CustomerResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.CustomerResponse;

import java.util.Map;

public class CustomerSearchRequest extends ApiParams {
    public CustomerSearchRequest(String apiToken) {
        super(apiToken);
    }

    @Override
    public Class<CustomerResponse> getResponseClass() {
        return CustomerResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/customer/search";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // Nothing is added here, so the params map is returned exactly as ApiParams holds it.
        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
