/*
 * Gathers the fields of a pay order call, including the order number, payment type and signature,
 * and hands each set field to putParam under its own name. PayOrderGetRequest wraps it, and the
 * reply is read as PaymentStatusData. Every setter accepts null, which keeps that key out of the
 * parameters.
 */
package com.h.a.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PaymentStatusData;

import java.util.Map;

/**
 * Parameters of /v1/pay/order; the reply is PaymentStatusData.
 */
public class PayOrderRequest extends ApiParams {

    private Integer pageType;
    private String paymentType;
    private Long orderSn;
    private Boolean isCompletePay;
    private String signature;

    public PayOrderRequest(String token) {
        super(token);
    }

    public void setPageType(Integer pageType) {
        this.pageType = pageType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setOrderSn(Long orderSn) {
        this.orderSn = orderSn;
    }

    public void setIsCompletePay(Boolean isCompletePay) {
        this.isCompletePay = isCompletePay;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String getPath() {
        return "/v1/pay/order";
    }

    @Override
    public Class<PaymentStatusData> getResponseClass() {
        return PaymentStatusData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (pageType != null) {
            putParam("pageType", toParamValue(pageType));
        }
        if (paymentType != null) {
            putParam("paymentType", toParamValue(paymentType));
        }
        if (orderSn != null) {
            putParam("orderSn", toParamValue(orderSn));
        }
        // Only null is skipped here, so false is still sent as a value; leave the field null to
        // omit it.
        if (isCompletePay != null) {
            putParam("isCompletePay", toParamValue(isCompletePay));
        }
        // The signature is passed through as given; nothing in this class computes or checks it.
        if (signature != null) {
            putParam("signature", toParamValue(signature));
        }
        return params;
    }
}
