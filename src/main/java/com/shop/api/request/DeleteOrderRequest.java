/*
 * Identifies one order for /v1/delete/order and expects EmptyTokenData back; orderId is the only
 * field and is sent only when it is non-null.
 */
package com.shop.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyTokenData;

import java.util.Map;

/**
 * Parameters of /v1/delete/order; the reply is EmptyTokenData.
 */
public class DeleteOrderRequest extends ApiParams {

    private Long orderId;

    public DeleteOrderRequest(String token) {
        super(token);
    }

    /**
     * Accepts null, which leaves orderId out of the parameters, and nothing here checks that an id
     * was set before sending.
     */
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getPath() {
        return "/v1/delete/order";
    }

    @Override
    public Class<EmptyTokenData> getResponseClass() {
        return EmptyTokenData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (orderId != null) {
            putParam("orderId", toParamValue(orderId));
        }
        return params;
    }
}
