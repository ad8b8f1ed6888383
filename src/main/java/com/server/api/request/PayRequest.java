/*
 * Carries the fields of a payment call and turns them into request parameters for /v1/pay, whose
 * reply is read as PaymentData. The setters only store values, and getParams adds a key only for a
 * field that was set, so callers set what the payment needs before the request goes out.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PaymentData;

import java.util.Map;

/**
 * Parameters of /v1/pay; the reply is PaymentData.
 */
public class PayRequest extends ApiParams {

    /**
     * Boxed so that null can mean "not set"; setType takes an int, so once it is called, type is
     * always sent, even when it is 0.
     */
    private Integer type;
    private Long mainOrderId;
    private String paymentPassword;
    private String paymentType;

    public PayRequest(String token) {
        super(token);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMainOrderId(Long mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public String getPath() {
        return "/v1/pay";
    }

    @Override
    public Class<PaymentData> getResponseClass() {
        return PaymentData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Keys are put in field order (type, mainOrderId, paymentPassword, paymentType), and an
        // unset field adds nothing.
        if (type != null) {
            putParam("type", toParamValue(type));
        }
        if (mainOrderId != null) {
            putParam("mainOrderId", toParamValue(mainOrderId));
        }
        if (paymentPassword != null) {
            putParam("paymentPassword", toParamValue(paymentPassword));
        }
        if (paymentType != null) {
            putParam("paymentType", toParamValue(paymentType));
        }
        return params;
    }
}
