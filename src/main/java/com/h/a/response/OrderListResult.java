/*
 * Maps the orderList JSON array to OrderListBO entries; getOrderList returns the parsed list, or
 * null when the key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.OrderListBO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for order list.
 */
public class OrderListResult extends BaseModel {

    @SerializedName("orderList")
    private List<OrderListBO> orderList;

    public List<OrderListBO> getOrderList() {
        return orderList;
    }
}
