/*
 * Wraps the computeOrderBO object of a reply as a single ComputeOrder, which getComputeOrder
 * returns as parsed, null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ComputeOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for computing order.
 */
public class ComputeOrderResult extends BaseModel {

    @SerializedName("computeOrderBO")
    private ComputeOrder computeOrder;

    public ComputeOrder getComputeOrder() {
        return computeOrder;
    }
}
