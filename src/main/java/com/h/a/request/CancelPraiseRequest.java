/*
 * Builds a POST to the cancel praise endpoint that carries one optional string, fid, and names
 * NoDataResponse as the type the reply is read into.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.NoDataResponse;

import java.util.Map;

/**
 * 取消点赞
 */
public class CancelPraiseRequest extends ApiParams {
    private String fid;

    public CancelPraiseRequest(String apiToken) {
        super(apiToken);
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    @Override
    public Class<NoDataResponse> getResponseClass() {
        return NoDataResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/cancle/praise";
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
        // fid is tested only for null, with no further check on its content before it is added.
        if (fid != null)
            addParam("fid", toParamValue(fid));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
