/*
 * Builds the parameters for the cancel praise call. The token goes to ApiParams, and setUid stores
 * the id. getParams adds uid to the inherited params map only when it is non-null, and
 * CancelPraiseTask sends the result.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.OkResponse;

import java.util.Map;

/**
 * Parameters of /v1/cancel/praise; the reply is OkResponse.
 */
public class CancelPraiseRequest extends ApiParams {

    private Long uid;

    public CancelPraiseRequest(String token) {
        super(token);
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public String getPath() {
        return "/v1/cancel/praise";
    }

    @Override
    public Class<OkResponse> getResponseClass() {
        return OkResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (uid != null) {
            putParam("uid", toParamValue(uid));
        }
        return params;
    }
}
