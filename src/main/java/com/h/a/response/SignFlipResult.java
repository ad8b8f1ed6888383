/*
 * Gson model reading signDayFlip and flipIntegral as boxed Integers, each null rather than 0 when
 * its key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for sign day and flip.
 */
public class SignFlipResult extends BaseModel {

    @SerializedName("signDayFlip")
    private Integer signDayFlip;

    @SerializedName("flipIntegral")
    private Integer flipIntegral;

    public Integer getSignDayFlip() {
        return signDayFlip;
    }

    public Integer getFlipIntegral() {
        return flipIntegral;
    }
}
