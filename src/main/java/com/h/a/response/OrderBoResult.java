/*
 * Gson model reading the orderBO object into an OrderBO, exposed through getOrder and null if
 * absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.OrderBO;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for order information.
 */
public class OrderBoResult extends BaseModel {

    @SerializedName("orderBO")
    private OrderBO order;

    public OrderBO getOrder() {
        return order;
    }
}
