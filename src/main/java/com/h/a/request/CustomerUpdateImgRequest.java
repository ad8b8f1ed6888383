/*
 * Sends a new head image path to the update image endpoint by POST and reads the reply as a
 * PingResponse; the image is referenced by a path string set through setHeadImgPath and is not
 * sent as file data here.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.PingResponse;

import java.util.Map;

public class CustomerUpdateImgRequest extends ApiParams {
    private String headImgPath;

    public CustomerUpdateImgRequest(String apiToken) {
        super(apiToken);
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    @Override
    public Class<PingResponse> getResponseClass() {
        return PingResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/customer/updateImg";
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
        // When headImgPath is null, nothing is added, leaving the request with no headImgPath
        // parameter.
        if (headImgPath != null)
            addParam("headImgPath", toParamValue(headImgPath));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
