/*
 * Gson fills one price spec from the matching JSON keys: a label, the minimum and maximum counts,
 * and a price, volume and weight. The values are exposed only through getters, with no setters or
 * checks. A missing key leaves its getter returning null.
 */
package com.server.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One goods price spec as the API sends it.
 */
public class GoodsPriceSpec {

    @SerializedName("label")
    private String label;

    @SerializedName("maxCount")
    private Integer maxCount;

    @SerializedName("minCount")
    private Integer minCount;

    /**
     * Gson builds a BigDecimal from the JSON number without binary floating-point rounding.
     */
    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("volume")
    private BigDecimal volume;

    @SerializedName("weight")
    private BigDecimal weight;

    public String getLabel() {
        return label;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public Integer getMinCount() {
        return minCount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public BigDecimal getWeight() {
        return weight;
    }
}
