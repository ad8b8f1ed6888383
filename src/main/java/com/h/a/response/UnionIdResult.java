/*
 * Reads the unionID key into unionId, returned by getUnionId or null when the reply lacks it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for UnionID.
 */
public class UnionIdResult extends BaseModel {

    @SerializedName("unionID")
    private String unionId;

    public String getUnionId() {
        return unionId;
    }
}
