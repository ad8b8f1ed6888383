/*
 * Builds the query of the coupon detail call. Setters store an optional coupon id and store
 * coordinates, and getParams copies only the values that were set into the inherited params map.
 * LoadCouponDetailRequest takes this object, and getResponseClass tells it to parse the reply as
 * YouLikeResult.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.YouLikeResult;

import java.util.Map;

/**
 * Parameters of /v1/load/coupon/detail; the reply is YouLikeResult.
 */
public class LoadCouponDetailApi extends ApiParams {

    /**
     * Null until setCouponId is called; a null value leaves the key out of the request.
     */
    private Long couponId;
    private Float storeLat;
    private Float storeLon;

    public LoadCouponDetailApi(String token) {
        super(token);
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setStoreLat(float storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLon(float storeLon) {
        this.storeLon = storeLon;
    }

    @Override
    public String getPath() {
        return "/v1/load/coupon/detail";
    }

    @Override
    public Class<YouLikeResult> getResponseClass() {
        return YouLikeResult.class;
    }

    /**
     * Each field is checked on its own, so a call may send any subset, for example couponId alone
     * with no coordinates.
     */
    @Override
    public Map<String, String> getParams() {
        if (couponId != null) {
            putParam("couponId", toParamValue(couponId));
        }
        if (storeLat != null) {
            putParam("storeLat", toParamValue(storeLat));
        }
        if (storeLon != null) {
            putParam("storeLon", toParamValue(storeLon));
        }
        return params;
    }
}
