package com.api.client.request;

import com.app.api.base.ApiParams;
import com.h.a.response.BindingStatusResult;

import java.util.Map;

/**
 * Parameters of /v1/cn/merge, the CN member merge: the member's mobile (goodsId) takes the WeChat union id (userId);
 * the reply is BindingStatusResult.
 */
public class CheckFavoriteParams extends ApiParams {

    private String goodsId;
    private String userId;

    public CheckFavoriteParams(String token) {
        super(token);
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getPath() {
        return "/v1/cn/merge";
    }

    @Override
    public Class<BindingStatusResult> getResponseClass() {
        return BindingStatusResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (goodsId != null) {
            putParam("mobile", toParamValue(goodsId));
        }
        if (userId != null) {
            putParam("unionId", toParamValue(userId));
        }
        return params;
    }
}
