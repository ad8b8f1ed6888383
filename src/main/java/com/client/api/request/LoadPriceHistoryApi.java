/*
 * Holds one optional goods id of the price history call and sends it only when set;
 * LoadPriceHistoryRequest parses the reply as OrderResult.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.OrderResult;

import java.util.Map;

/**
 * Parameters of /v1/load/price/history; the reply is OrderResult.
 */
public class LoadPriceHistoryApi extends ApiParams {

    private Long goodsId;

    public LoadPriceHistoryApi(String token) {
        super(token);
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public String getPath() {
        return "/v1/load/price/history";
    }

    @Override
    public Class<OrderResult> getResponseClass() {
        return OrderResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Because setGoodsId takes a Long, passing null to it clears the id and the key is left
        // out again.
        if (goodsId != null) {
            putParam("goodsId", toParamValue(goodsId));
        }
        return params;
    }
}
