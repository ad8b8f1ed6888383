/*
 * Holds one record's high and low values, kept as BigDecimal so decimals from the JSON stay exact,
 * together with an Integer type. Any of the three is null when its key is absent.
 */
package com.remote.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One physical record as the API sends it.
 */
public class PhysicalRecord {

    @SerializedName("high")
    private BigDecimal high;

    @SerializedName("low")
    private BigDecimal low;

    @SerializedName("type")
    private Integer type;

    public BigDecimal getHigh() {
        return high;
    }

    public BigDecimal getLow() {
        return low;
    }

    public Integer getType() {
        return type;
    }
}
