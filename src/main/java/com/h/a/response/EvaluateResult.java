/*
 * Gson model pairing a list of GroupEvaluates from evaluateList with a separate evaluateTotal
 * count.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GroupEvaluates;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class for evaluating response.
 */
public class EvaluateResult extends BaseModel {

    @SerializedName("evaluateList")
    private List<GroupEvaluates> evaluateList;

    /**
     * Read from its own key rather than derived from the list size; null when the reply omits the
     * key.
     */
    @SerializedName("evaluateTotal")
    private Long evaluateTotal;

    public List<GroupEvaluates> getEvaluateList() {
        return evaluateList;
    }

    public Long getEvaluateTotal() {
        return evaluateTotal;
    }
}
