/*
 * Gson model carrying a Goods object plus two sibling values, zeroFlag and warnInfo, read from the
 * same reply.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Goods;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for goods details.
 */
public class GoodsDetailsResult extends BaseModel {
    @SerializedName("goodsDetails")
    private Goods goodsDetails;

    /**
     * Boxed Integer, so a reply without zeroFlag yields null rather than 0.
     */
    @SerializedName("zeroFlag")
    private Integer zeroFlag;

    @SerializedName("warnInfo")
    private String warnInfo;

    public Goods getGoodsDetails() {
        return goodsDetails;
    }

    public Integer getZeroFlag() {
        return zeroFlag;
    }

    public String getWarnInfo() {
        return warnInfo;
    }
}
