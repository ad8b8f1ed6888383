/*
 * Reads the goodsList array into a list of Goods and returns it through getGoodsList, null when
 * the key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Goods;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for goods list.
 */
public class GoodsListResult extends BaseModel {

    @SerializedName("goodsList")
    private List<Goods> goodsList;

    public List<Goods> getGoodsList() {
        return goodsList;
    }
}
