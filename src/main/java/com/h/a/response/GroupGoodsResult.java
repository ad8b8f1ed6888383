/*
 * Gson model reading the groupGoodsBOs array into PGroupGoods entries, exposed under the shorter
 * name groupGoods.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.PGroupGoods;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupGoodsResult extends BaseModel {

    @SerializedName("groupGoodsBOs")
    private List<PGroupGoods> groupGoods;

    public List<PGroupGoods> getGroupGoods() {
        return groupGoods;
    }
}
