/*
 * Reads the integralDetails object of a reply into one IntegralGoodsDetails, returned as parsed by
 * getIntegralDetails or null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.IntegralGoodsDetails;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for integral details.
 */
public class IntegralDetailsResult extends BaseModel {

    @SerializedName("integralDetails")
    private IntegralGoodsDetails integralDetails;

    public IntegralGoodsDetails getIntegralDetails() {
        return integralDetails;
    }
}
