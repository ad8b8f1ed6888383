/*
 * Holds the parameters for a POST to the bank info endpoint that sends an optional numeric type
 * and expects a BankInfoResponse; setType must run before getParams reads the field.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.BankInfoResponse;

import java.util.Map;

public class BankInfoRequest extends ApiParams {
    /**
     * 资料类型
     */
    private Integer type;

    public BankInfoRequest(String apiToken) {
        super(apiToken);
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public Class<BankInfoResponse> getResponseClass() {
        return BankInfoResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/bank_info/get";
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
        // When setType was never called, or was called with null, no type parameter is added;
        // otherwise the Integer goes through toParamValue before being added.
        if (type != null)
            addParam("type", toParamValue(type));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
