/*
 * Gson model reading the orderDetails object into a POrderDetails, which the getter returns as
 * parsed.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.POrderDetails;
import com.google.gson.annotations.SerializedName;

public class OrderDetailsResult extends BaseModel {
    @SerializedName("orderDetails")
    private POrderDetails orderDetails;

    public POrderDetails getOrderDetails() {
        return orderDetails;
    }
}
