/*
 * Maps the integralGoodsList array to IntegralGoodsDetails entries, the same type
 * IntegralDetailsResult holds singly; the list is null when the key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.IntegralGoodsDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for integral details list.
 */
public class IntegralGoodsResult extends BaseModel {

    @SerializedName("integralGoodsList")
    private List<IntegralGoodsDetails> integralGoodsList;

    public List<IntegralGoodsDetails> getIntegralGoodsList() {
        return integralGoodsList;
    }
}
