/*
 * Gson model for an areaListBos field that holds a list of GroupArea arrays, one nested JSON array
 * per list entry.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GroupArea;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaArrayResult extends BaseModel {

    @SerializedName("areaListBos")
    private List<GroupArea[]> areaListBos;

    public List<GroupArea[]> getAreaListBos() {
        return areaListBos;
    }
}
