/*
 * Gson model that reads the details key into an IntegralOrderDetails and hands it back unchanged
 * through getDetails.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.IntegralOrderDetails;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for integral order details.
 */
public class DetailsResult extends BaseModel {

    @SerializedName("details")
    private IntegralOrderDetails details;

    public IntegralOrderDetails getDetails() {
        return details;
    }
}
