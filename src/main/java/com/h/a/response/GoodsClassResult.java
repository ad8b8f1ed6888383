/*
 * Maps the goodsClassList JSON array to GoodType entries; getGoodsClassList returns that list as
 * parsed, or null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GoodType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for goods classes.
 */
public class GoodsClassResult extends BaseModel {

    @SerializedName("goodsClassList")
    private List<GoodType> goodsClassList;

    public List<GoodType> getGoodsClassList() {
        return goodsClassList;
    }
}
