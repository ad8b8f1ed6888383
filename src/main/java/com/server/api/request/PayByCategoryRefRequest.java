/*
 * Builds the parameters of the pay by category ref call. It holds eight optional fields, and each
 * setter stores one of them. getParams passes every non-null field to putParam under the field's
 * own name and returns the inherited params map, whose reply is read as PaymentResultData. Fields
 * never set are left out of the request.
 */
package com.server.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PaymentResultData;

import java.util.Map;

/**
 * Parameters of /v1/pay/by/category/ref; the reply is PaymentResultData.
 */
public class PayByCategoryRefRequest extends ApiParams {

    /**
     * type is the only field with a primitive setter, so once setType has been called it is never
     * null. All the other fields are strings or a Long, and null skips them.
     */
    private Integer type;
    private String payType;
    private Long mainOrderId;
    /**
     * actualPrice and actualYgPrice are held as strings and sent exactly as the caller formats
     * them. No number conversion or rounding happens here.
     */
    private String actualPrice;
    private String bonusYunGouPwd;
    private String actualYgPrice;
    private String refId;
    private String paymentType;

    public PayByCategoryRefRequest(String token) {
        super(token);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setMainOrderId(Long mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setBonusYunGouPwd(String bonusYunGouPwd) {
        this.bonusYunGouPwd = bonusYunGouPwd;
    }

    public void setActualYgPrice(String actualYgPrice) {
        this.actualYgPrice = actualYgPrice;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public String getPath() {
        return "/v1/pay/by/category/ref";
    }

    @Override
    public Class<PaymentResultData> getResponseClass() {
        return PaymentResultData.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The checks are independent, so any combination of the eight fields can be present. The
        // return value is the shared params map of ApiParams, not a new copy built here.
        if (type != null) {
            putParam("type", toParamValue(type));
        }
        if (payType != null) {
            putParam("payType", toParamValue(payType));
        }
        if (mainOrderId != null) {
            putParam("mainOrderId", toParamValue(mainOrderId));
        }
        if (actualPrice != null) {
            putParam("actualPrice", toParamValue(actualPrice));
        }
        if (bonusYunGouPwd != null) {
            putParam("bonusYunGouPwd", toParamValue(bonusYunGouPwd));
        }
        if (actualYgPrice != null) {
            putParam("actualYgPrice", toParamValue(actualYgPrice));
        }
        if (refId != null) {
            putParam("refId", toParamValue(refId));
        }
        if (paymentType != null) {
            putParam("paymentType", toParamValue(paymentType));
        }
        return params;
    }
}
