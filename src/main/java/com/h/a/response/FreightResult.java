/*
 * Gson model for two freight values: freePoundage read as a Double and line as an Integer, each
 * null when missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class FreightResult extends BaseModel {
    @SerializedName("freePoundage")
    private Double freePoundage;
    @SerializedName("line")
    private Integer line;

    public Double getFreePoundage() {
        return freePoundage;
    }

    public Integer getLine() {
        return line;
    }
}
