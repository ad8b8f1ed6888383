/*
 * Reads the details key into one IntegralOrderDetails, the same mapping DetailsResult uses; null
 * when that key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.IntegralOrderDetails;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for item details.
 */
public class ItemDetailsResult extends BaseModel {

    @SerializedName("details")
    private IntegralOrderDetails details;

    public IntegralOrderDetails getDetails() {
        return details;
    }
}
