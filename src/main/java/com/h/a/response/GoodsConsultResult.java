/*
 * Maps the goodsConsultList JSON array to a list of GoodsConsult; the getter returns the parsed
 * list itself, or null when the key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GoodsConsult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for goods consulting.
 */
public class GoodsConsultResult extends BaseModel {

    @SerializedName("goodsConsultList")
    private List<GoodsConsult> goodsConsultList;

    public List<GoodsConsult> getGoodsConsultList() {
        return goodsConsultList;
    }
}
