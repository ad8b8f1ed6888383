/*
 * Builds the parameters for fetching goods by ids, with the ids passed as one string.
 * GoodsByIdsTask sends them and delivers a CartListData reply. getParams adds the string only when
 * it is non-null.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.CartListData;

import java.util.Map;

/**
 * Parameters of /v1/goods/by/ids; the reply is CartListData.
 */
public class GoodsByIdsRequest extends ApiParams {

    private String ids;

    public GoodsByIdsRequest(String token) {
        super(token);
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    @Override
    public String getPath() {
        return "/v1/goods/by/ids";
    }

    @Override
    public Class<CartListData> getResponseClass() {
        return CartListData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The string goes out unchanged under the key ids, with no splitting or validation here.
        if (ids != null) {
            putParam("ids", toParamValue(ids));
        }
        return params;
    }
}
