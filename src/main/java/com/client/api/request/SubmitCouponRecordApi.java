/*
 * Collects the coupon id, title, count and subtitle of the coupon record submission and adds each
 * one to the inherited params map only when set; SubmitCouponRecordRequest parses the reply as
 * AckResult.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.AckResult;

import java.util.Map;

/**
 * Parameters of /v1/submit/coupon/record; the reply is AckResult.
 */
public class SubmitCouponRecordApi extends ApiParams {

    private Long couponId;
    private String title;
    /**
     * Boxed by setCount, so a count of 0 is still sent once it is set.
     */
    private Integer count;
    private String subtitle;

    public SubmitCouponRecordApi(String token) {
        super(token);
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getPath() {
        return "/v1/submit/coupon/record";
    }

    @Override
    public Class<AckResult> getResponseClass() {
        return AckResult.class;
    }

    /**
     * Checks run field by field in a fixed order; for example, a coupon id, title and count with
     * no subtitle pass three keys to putParam and leave subtitle out.
     */
    @Override
    public Map<String, String> getParams() {
        if (couponId != null) {
            putParam("couponId", toParamValue(couponId));
        }
        if (title != null) {
            putParam("title", toParamValue(title));
        }
        if (count != null) {
            putParam("count", toParamValue(count));
        }
        if (subtitle != null) {
            putParam("subtitle", toParamValue(subtitle));
        }
        return params;
    }
}
