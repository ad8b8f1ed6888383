/*
 * Gson model mapping the areaList JSON array to a list of GroupArea, left null when the reply
 * omits that key.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GroupArea;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaListResult extends BaseModel {

    @SerializedName("areaList")
    private List<GroupArea> areaList;

    public List<GroupArea> getAreaList() {
        return areaList;
    }
}
