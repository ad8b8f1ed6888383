/*
 * Maps the goodsLikeList JSON array to Goods entries; the getter returns the parsed list as is, or
 * null when absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Goods;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for liked goods list.
 */
public class GoodsLikeResult extends BaseModel {

    @SerializedName("goodsLikeList")
    private List<Goods> goodsLikeList;

    public List<Goods> getGoodsLikeList() {
        return goodsLikeList;
    }
}
