/*
 * Names the order to cancel and an optional reason for /v1/shop/cancel/order, with EmptyFlagData
 * as the reply type; only the non-null fields become parameters.
 */
package com.shop.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyFlagData;

import java.util.Map;

/**
 * Parameters of /v1/shop/cancel/order; the reply is EmptyFlagData.
 */
public class CancelOrderRequest extends ApiParams {

    private Long orderId;
    private String reason;

    public CancelOrderRequest(String token) {
        super(token);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String getPath() {
        return "/v1/shop/cancel/order";
    }

    @Override
    public Class<EmptyFlagData> getResponseClass() {
        return EmptyFlagData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (orderId != null) {
            putParam("orderId", toParamValue(orderId));
        }
        // A null reason sends no "reason" key at all; an empty string is non-null, so it is still
        // sent.
        if (reason != null) {
            putParam("reason", toParamValue(reason));
        }
        return params;
    }
}
