/*
 * Gson model exposing the exchangeStatus code as a boxed Integer, which is null when the reply
 * lacks that key.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for exchange status.
 */
public class ExchangeStatusResult extends BaseModel {

    @SerializedName("exchangeStatus")
    private Integer exchangeStatus;

    public Integer getExchangeStatus() {
        return exchangeStatus;
    }
}
