/*
 * Holds the order id and payment type of the payment page call; getParams sends whichever of the
 * two was set, and LoadPaymentPageRequest parses the reply as PayPageResult.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PayPageResult;

import java.util.Map;

/**
 * Parameters of /v1/load/payment/page; the reply is PayPageResult.
 */
public class LoadPaymentPageApi extends ApiParams {

    private Long orderId;
    /**
     * The setter takes an int and boxes it, so once any value, including 0, has been set the key
     * is sent on each later getParams call.
     */
    private Integer paymentType;

    public LoadPaymentPageApi(String token) {
        super(token);
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public String getPath() {
        return "/v1/load/payment/page";
    }

    @Override
    public Class<PayPageResult> getResponseClass() {
        return PayPageResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (orderId != null) {
            putParam("orderId", toParamValue(orderId));
        }
        if (paymentType != null) {
            putParam("paymentType", toParamValue(paymentType));
        }
        return params;
    }
}
