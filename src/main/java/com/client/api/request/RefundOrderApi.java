/*
 * Holds the order id of the refund call and sends it only when set; RefundOrderRequest parses the
 * reply as SuccessResult.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.SuccessResult;

import java.util.Map;

/**
 * Parameters of /v1/refund/order; the reply is SuccessResult.
 */
public class RefundOrderApi extends ApiParams {

    private Long orderId;

    public RefundOrderApi(String token) {
        super(token);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getPath() {
        return "/v1/refund/order";
    }

    @Override
    public Class<SuccessResult> getResponseClass() {
        return SuccessResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // A null order id is simply left out, so the request can still be built without one.
        if (orderId != null) {
            putParam("orderId", toParamValue(orderId));
        }
        return params;
    }
}
