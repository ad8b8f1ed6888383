/*
 * Sets up the share count call, which takes no fields of its own: the constructor passes the token
 * to the base class, and getParams returns the inherited params map unchanged.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.ShareInfoResponse2;

import java.util.Map;

/**
 * Parameters of /v1/share/info/count; the reply is ShareInfoResponse2.
 */
public class ShareInfoParams extends ApiParams {

    public ShareInfoParams(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/share/info/count";
    }

    @Override
    public Class<ShareInfoResponse2> getResponseClass() {
        return ShareInfoResponse2.class;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
