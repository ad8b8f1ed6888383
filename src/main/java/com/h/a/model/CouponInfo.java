/*
 * Maps a coupon entry of the JSON reply onto read-only fields, nesting a CouponDetail parsed from
 * the coupon key beside its own id and the couponId; either id may be null if its key is absent.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;
import com.mall.sdk.model.CouponDetail;

/**
 * One coupon info as the API sends it.
 */
public class CouponInfo {

    @SerializedName("coupon")
    private CouponDetail coupon;

    @SerializedName("couponId")
    private Long couponId;

    @SerializedName("id")
    private Long id;

    public CouponDetail getCoupon() {
        return coupon;
    }

    public Long getCouponId() {
        return couponId;
    }

    public Long getId() {
        return id;
    }
}
