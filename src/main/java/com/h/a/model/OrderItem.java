package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One line of an order: a cart item plus its comment and sale type.
 */
public class OrderItem extends CartItem {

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
