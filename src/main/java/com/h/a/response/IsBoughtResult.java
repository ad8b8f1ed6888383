package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for is bought result.
 */
public class IsBoughtResult extends BaseModel {

    /**
     * Read from "isBought". Being a Boolean, null must be handled as a separate case.
     */
    @SerializedName("isBought")
    private Boolean bought;

    public Boolean getBought() {
        return bought;
    }
}
