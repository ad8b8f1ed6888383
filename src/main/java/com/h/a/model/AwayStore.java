/*
 * Maps one store entry of the JSON reply onto fields through Gson's SerializedName keys and
 * exposes them through read-only getters. Prices are BigDecimal, so decimal amounts stay exact,
 * while distance is a Double. Any key missing from the JSON leaves its field null, so callers must
 * check before unboxing count, goodsCount or distance.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One away store as the API sends it.
 */
public class AwayStore {

    @SerializedName("count")
    private Integer count;

    @SerializedName("distance")
    private Double distance;

    @SerializedName("goodsCount")
    private Integer goodsCount;

    @SerializedName("groupPrice")
    private BigDecimal groupPrice;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("id")
    private Long id;

    /**
     * The three price fields arrive separately, and none is computed from another, so each holds
     * only what the JSON sent.
     */
    @SerializedName("originalPrice")
    private BigDecimal originalPrice;

    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("storeName")
    private String storeName;

    @SerializedName("title")
    private String title;

    public Integer getCount() {
        return count;
    }

    public Double getDistance() {
        return distance;
    }

    public Integer getGoodsCount() {
        return goodsCount;
    }

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }
}
