/*
 * Gson model of one coupon as the API sends it, with getters only; every field is null when its
 * key is missing from the reply.
 */
package com.mall.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A coupon: its amount, limit, shop, validity and status.
 */
public class CouponDetail {

    @SerializedName("description")
    private String description;

    /**
     * The amount and the limit come as strings, so any arithmetic on them needs a parse first.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("type")
    private Integer type;

    @SerializedName("status")
    private Integer status;

    @SerializedName("shopName")
    private String shopName;

    @SerializedName("limitAmount")
    private String limitAmount;

    /**
     * Read as Date, so the Gson that parses this class must use a date format that matches the
     * reply.
     */
    @SerializedName("startTime")
    private Date startTime;

    @SerializedName("endTime")
    private Date endTime;

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public Integer getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}
