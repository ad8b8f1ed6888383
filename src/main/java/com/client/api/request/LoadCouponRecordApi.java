/*
 * Holds the single optional coupon id of the coupon record call and adds it to the inherited
 * params map only when set; LoadCouponRecordRequest parses the reply as PdRecordSimpleResponse.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.PdRecordSimpleResponse;

import java.util.Map;

/**
 * Parameters of /v1/load/coupon/record; the reply is PdRecordSimpleResponse.
 */
public class LoadCouponRecordApi extends ApiParams {

    private Long couponId;

    public LoadCouponRecordApi(String token) {
        super(token);
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    @Override
    public String getPath() {
        return "/v1/load/coupon/record";
    }

    @Override
    public Class<PdRecordSimpleResponse> getResponseClass() {
        return PdRecordSimpleResponse.class;
    }

    @Override
    public Map<String, String> getParams() {
        // With no coupon id set, the map is returned without a couponId key.
        if (couponId != null) {
            putParam("couponId", toParamValue(couponId));
        }
        return params;
    }
}
