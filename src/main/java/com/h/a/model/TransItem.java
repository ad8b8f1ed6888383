package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One trans item as the API sends it.
 */
public class TransItem {

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private BigDecimal price;

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
