/*
 * Gson model exposing orderStatus as a boxed Integer, so a reply without it yields null, not 0.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for order status.
 */
public class OrderStatusResult extends BaseModel {

    @SerializedName("orderStatus")
    private Integer orderStatus;

    public Integer getOrderStatus() {
        return orderStatus;
    }
}
