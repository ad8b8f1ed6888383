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

    public String getData() {
        return data;
    }

    public Boolean getStatus() {
        return status;
    }
}
