/*
 * Holds the order reply: Gson maps "data", "status", "orderId" and "totalPrice" onto boxed fields,
 * and any key that is absent stays null.
 */
package com.api.client.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * The reply read by its callers.
 */
public class PlaceOrderResult extends BaseModel {

    @SerializedName("data")
    private String data;

    @SerializedName("status")
    private Boolean status;

    /**
     * orderId is a Long and totalPrice a Double, so callers must check for null before unboxing
     * them.
     */
    @SerializedName("orderId")
    private Long orderId;

    @SerializedName("totalPrice")
    private Double totalPrice;

    public String getData() {
        return data;
    }

    public Boolean getStatus() {
        return status;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }
}
