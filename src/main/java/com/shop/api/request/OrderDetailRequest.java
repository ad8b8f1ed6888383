/*
 * Requests one order's details from /v1/order/detail, parsed as SelfOrderData, with the order id
 * as its single optional parameter.
 */
package com.shop.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.SelfOrderData;

import java.util.Map;

/**
 * Parameters of /v1/order/detail; the reply is SelfOrderData.
 */
public class OrderDetailRequest extends ApiParams {

    private Long orderId;

    public OrderDetailRequest(String token) {
        super(token);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getPath() {
        return "/v1/order/detail";
    }

    @Override
    public Class<SelfOrderData> getResponseClass() {
        return SelfOrderData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Without a non-null orderId the request carries no "orderId" key; nothing here checks
        // that one was set.
        if (orderId != null) {
            putParam("orderId", toParamValue(orderId));
        }
        return params;
    }
}
