/*
 * Gson model for a single classId value, which is 0 when the JSON lacks it.
 */
package com.teldabex.app.libbusiness.common.model.response;

import com.google.gson.annotations.SerializedName;

public class ClassIdResponse {
    @SerializedName("classId")
    private int classId;

    public int getClassId() {
        return classId;
    }
}
