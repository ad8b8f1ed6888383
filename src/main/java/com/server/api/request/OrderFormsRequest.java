/*
 * Builds the parameters of the order forms call: a goods id, a upc and a count. OrderFormsTask
 * sends them and delivers an OrderAmountData reply. getParams adds the fields that are non-null to
 * the inherited params map and returns it.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.OrderAmountData;

import java.util.Map;

/**
 * Parameters of /v1/order/forms; the reply is OrderAmountData.
 */
public class OrderFormsRequest extends ApiParams {

    private Long goodsId;
    private String upc;
    /**
     * Filled only through setCount(int), so after that call the field is never null. For example,
     * setCount(1) always adds a count key.
     */
    private Integer count;

    public OrderFormsRequest(String token) {
        super(token);
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getPath() {
        return "/v1/order/forms";
    }

    @Override
    public Class<OrderAmountData> getResponseClass() {
        return OrderAmountData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (goodsId != null) {
            putParam("goodsId", toParamValue(goodsId));
        }
        if (upc != null) {
            putParam("upc", toParamValue(upc));
        }
        if (count != null) {
            putParam("count", toParamValue(count));
        }
        return params;
    }
}
