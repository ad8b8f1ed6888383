/*
 * Sends an order number and a reason to /v1/client/cancel/order by POST and reads the reply as
 * OkResult.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.OkResult;

import java.util.Map;

/**
 * Parameters of /v1/client/cancel/order; the reply is OkResult.
 */
public class CancelOrderApi extends ApiParams {

    private String orderSn;
    private String reason;

    public CancelOrderApi(String token) {
        super(token);
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String getPath() {
        return "/v1/client/cancel/order";
    }

    @Override
    public Class<OkResult> getResponseClass() {
        return OkResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Each null field is skipped, so the form can end up empty.
        if (orderSn != null) {
            putParam("orderSn", toParamValue(orderSn));
        }
        if (reason != null) {
            putParam("reason", toParamValue(reason));
        }
        return params;
    }
}
