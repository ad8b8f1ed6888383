/*
 * Maps an id, an item count and a BigDecimal total from the JSON reply onto read-only fields; the
 * total is taken as sent and is not computed from the count.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One compute order as the API sends it.
 */
public class ComputeOrder {

    @SerializedName("count")
    private Integer count;

    @SerializedName("id")
    private Long id;

    @SerializedName("total")
    private BigDecimal total;

    public Integer getCount() {
        return count;
    }

    public Long getId() {
        return id;
    }

    public BigDecimal getTotal() {
        return total;
    }
}
