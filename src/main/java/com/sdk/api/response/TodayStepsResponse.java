/*
 * Gson fills the three values of the steps reply through the SerializedName keys. Each field is a
 * boxed type, so a key missing from the reply makes its getter return null.
 */
package com.sdk.api.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * The reply read by its callers.
 */
public class TodayStepsResponse extends BaseModel {

    @SerializedName("steps")
    private Integer steps;

    @SerializedName("distance")
    private Double distance;

    @SerializedName("calories")
    private Double calories;

    public Integer getSteps() {
        return steps;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getCalories() {
        return calories;
    }
}
