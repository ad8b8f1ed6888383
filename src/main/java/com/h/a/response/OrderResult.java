/*
 * Gson model reading the order object of a reply into a single GroupOrder.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GroupOrder;
import com.google.gson.annotations.SerializedName;

public class OrderResult extends BaseModel {

    @SerializedName("order")
    private GroupOrder order;

    public GroupOrder getOrder() {
        return order;
    }
}
