/*
 * Same shape as IntegralListResult: the integralList key parsed into IntegralListBo entries,
 * returned as is or null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.IntegralListBo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for integral list.
 */
public class IntegralRecordResult extends BaseModel {

    @SerializedName("integralList")
    private List<IntegralListBo> integralList;

    public List<IntegralListBo> getIntegralList() {
        return integralList;
    }
}
