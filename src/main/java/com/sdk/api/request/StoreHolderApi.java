/*
 * Builds the parameters of the store holder call. The constructor passes the token to ApiParams.
 * getParams adds the optional id to the inherited params map and returns that map.
 */
package com.sdk.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.StoreHolderData;

import java.util.Map;

/**
 * Parameters of /v1/store/holder (the store with the given id); the reply is StoreHolderData.
 */
public class StoreHolderApi extends ApiParams {

    private Long goodsId;

    public StoreHolderApi(String token) {
        super(token);
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String getPath() {
        return "/v1/store/holder";
    }

    @Override
    public Class<StoreHolderData> getResponseClass() {
        return StoreHolderData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The value from setGoodsId is sent under the key storeId. When no id was set, no key is
        // added.
        if (goodsId != null) {
            putParam("storeId", toParamValue(goodsId));
        }
        return params;
    }
}
