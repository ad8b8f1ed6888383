/*
 * Gson model mapping the myselfOrderLineList array to MyselfGroupOrderLine entries, returned as
 * parsed or null when the reply lacks the key.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.MyselfGroupOrderLine;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyselfOrderLineResult extends BaseModel {

    @SerializedName("myselfOrderLineList")
    private List<MyselfGroupOrderLine> myselfOrderLineList;

    public List<MyselfGroupOrderLine> getMyselfOrderLineList() {
        return myselfOrderLineList;
    }
}
