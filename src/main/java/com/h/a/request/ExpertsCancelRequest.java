/*
 * POSTs an expert id to the experts cancel endpoint and reads the reply as a ReceiptResponse; the
 * id is held as a String, unlike the Long ids used by other requests in this package.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ReceiptResponse;

import java.util.Map;

/**
 * 用户取消专家
 */
public class ExpertsCancelRequest extends ApiParams {
    /**
     * 专家id
     */
    private String expertsId;

    public ExpertsCancelRequest(String apiToken) {
        super(apiToken);
    }

    public void setExpertsId(String expertsId) {
        this.expertsId = expertsId;
    }

    @Override
    public Class<ReceiptResponse> getResponseClass() {
        return ReceiptResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/experts/cancle";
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
        // A null expertsId is left out, so the request then carries no expert id.
        if (expertsId != null)
            addParam("expertsId", toParamValue(expertsId));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
