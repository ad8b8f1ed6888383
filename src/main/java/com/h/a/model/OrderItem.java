package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One order item as the API sends it.
 */
public class OrderItem {

    @SerializedName("commentId")
    private String commentId;

    @SerializedName("saleType")
    private Integer saleType;

    public String getCommentId() {
        return commentId;
    }

    public Integer getSaleType() {
        return saleType;
    }

    public void setSaleType(Integer saleType) {
        this.saleType = saleType;
    }
}
