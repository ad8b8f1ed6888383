/*
 * Sends a return application made of a coupon code and a reason to the return apply path; each is
 * passed to putParam only when set, and ReturnApplyTask wraps it to read an OkResult.
 */
package com.http.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.OkResult;

import java.util.Map;

/**
 * Parameters of /v1/return/apply; the reply is OkResult.
 */
public class ReturnApplyRequest extends ApiParams {

    private String couponCode;
    private String reason;

    public ReturnApplyRequest(String token) {
        super(token);
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String getPath() {
        return "/v1/return/apply";
    }

    @Override
    public Class<OkResult> getResponseClass() {
        return OkResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (couponCode != null) {
            putParam("couponCode", toParamValue(couponCode));
        }
        // The reason is free text and is not checked for length or content here.
        if (reason != null) {
            putParam("reason", toParamValue(reason));
        }
        return params;
    }
}
