/*
 * Holds the pay type and amount of the pay params call and adds each one to the inherited params
 * map only if it is set; LoadPayParamsRequest parses the reply as PayResponse.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PayResponse;
import java.math.BigDecimal;

import java.util.Map;

/**
 * Parameters of /v1/load/pay/params; the reply is PayResponse.
 */
public class LoadPayParamsApi extends ApiParams {

    private String payType;
    /**
     * BigDecimal keeps the amount as an exact decimal; how it becomes a string is left to
     * toParamValue.
     */
    private BigDecimal amount;

    public LoadPayParamsApi(String token) {
        super(token);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public String getPath() {
        return "/v1/load/pay/params";
    }

    @Override
    public Class<PayResponse> getResponseClass() {
        return PayResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (payType != null) {
            putParam("payType", toParamValue(payType));
        }
        if (amount != null) {
            putParam("amount", toParamValue(amount));
        }
        return params;
    }
}
