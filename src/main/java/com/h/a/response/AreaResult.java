/*
 * Gson model holding one GroupArea read from the areaBO key of a reply.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GroupArea;
import com.google.gson.annotations.SerializedName;

public class AreaResult extends BaseModel {

    @SerializedName("areaBO")
    private GroupArea area;

    public GroupArea getArea() {
        return area;
    }
}
