/*
 * Gson model mapping the myselfOrderList array to MyselfGroupOrder entries, returned as parsed or
 * null when that key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.MyselfGroupOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyselfOrderResult extends BaseModel {

    @SerializedName("myselfOrderList")
    private List<MyselfGroupOrder> myselfOrderList;

    public List<MyselfGroupOrder> getMyselfOrderList() {
        return myselfOrderList;
    }
}
