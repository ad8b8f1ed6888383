/*
 * Asks /v1/logistics/info for shipping details, returned as TransData, keyed by an express code
 * and an order id that are each added only when set.
 */
package com.shop.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.TransData;

import java.util.Map;

/**
 * Parameters of /v1/logistics/info; the reply is TransData.
 */
public class LogisticsInfoRequest extends ApiParams {

    private String expressCode;
    private Long orderId;

    public LogisticsInfoRequest(String token) {
        super(token);
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getPath() {
        return "/v1/logistics/info";
    }

    @Override
    public Class<TransData> getResponseClass() {
        return TransData.class;
    }

    /**
     * Neither key is required here, so a request with neither set still builds and carries neither
     * key.
     */
    @Override
    public Map<String, String> getParams() {
        if (expressCode != null) {
            putParam("expressCode", toParamValue(expressCode));
        }
        if (orderId != null) {
            putParam("orderId", toParamValue(orderId));
        }
        return params;
    }
}
