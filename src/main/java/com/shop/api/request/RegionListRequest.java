package com.shop.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.ListHolderData;

import java.util.Map;

/**
 * Parameters of /v1/express/company/list (the express companies a return can be sent with); the reply is ListHolderData.
 */
public class RegionListRequest extends ApiParams {

    public RegionListRequest(String token) {
        super(token);
    }

    @Override
    public String getPath() {
        return "/v1/express/company/list";
    }

    @Override
    public Class<ListHolderData> getResponseClass() {
        return ListHolderData.class;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
