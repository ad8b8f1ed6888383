/*
 * Carries the order serial string of the order status call, and LoadOrderStatusRequest parses the
 * reply as AreaResult.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.AreaResult;

import java.util.Map;

/**
 * Parameters of /v1/load/order/status; the reply is AreaResult.
 */
public class LoadOrderStatusApi extends ApiParams {

    private String orderSn;

    public LoadOrderStatusApi(String token) {
        super(token);
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    @Override
    public String getPath() {
        return "/v1/load/order/status";
    }

    @Override
    public Class<AreaResult> getResponseClass() {
        return AreaResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Only a null orderSn is skipped; an empty string is still passed to putParam.
        if (orderSn != null) {
            putParam("orderSn", toParamValue(orderSn));
        }
        return params;
    }
}
