/*
 * Sends an order id and a boolean flag to /v1/order/flag and reads EmptyCountData in reply; each
 * is put only when set.
 */
package com.shop.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyCountData;

import java.util.Map;

/**
 * Parameters of /v1/order/flag; the reply is EmptyCountData.
 */
public class OrderFlagRequest extends ApiParams {

    private Long orderId;
    /**
     * Boxed so that null means unset; setFlag takes a primitive, so setFlag(false) still sends
     * "flag" as false instead of leaving it out.
     */
    private Boolean flag;

    public OrderFlagRequest(String token) {
        super(token);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String getPath() {
        return "/v1/order/flag";
    }

    @Override
    public Class<EmptyCountData> getResponseClass() {
        return EmptyCountData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (orderId != null) {
            putParam("orderId", toParamValue(orderId));
        }
        if (flag != null) {
            putParam("flag", toParamValue(flag));
        }
        return params;
    }
}
