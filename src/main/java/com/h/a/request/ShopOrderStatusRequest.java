/*
 * Asks for the status of one shop order by its id; ShopOrderStatusGetRequest wraps it and reads
 * the reply as OrderStatusData.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.OrderStatusData;

import java.util.Map;

/**
 * Parameters of /v1/shop/order/status; the reply is OrderStatusData.
 */
public class ShopOrderStatusRequest extends ApiParams {

    private Long orderId;

    public ShopOrderStatusRequest(String token) {
        super(token);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getPath() {
        return "/v1/shop/order/status";
    }

    @Override
    public Class<OrderStatusData> getResponseClass() {
        return OrderStatusData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // A null order id leaves the orderId key out rather than sending an empty value.
        if (orderId != null) {
            putParam("orderId", toParamValue(orderId));
        }
        return params;
    }
}
