/*
 * Gson model pairing a list of ShopEvaluate from shopEvaluateList with a separate totalSize count.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ShopEvaluate;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data class shop evaluation result
 */
public class ShopEvaluateResult extends BaseModel {

    @SerializedName("shopEvaluateList")
    private List<ShopEvaluate> shopEvaluateList;

    /**
     * Read from its own key rather than computed from the list; null when absent.
     */
    @SerializedName("totalSize")
    private Long totalSize;

    public List<ShopEvaluate> getShopEvaluateList() {
        return shopEvaluateList;
    }

    public Long getTotalSize() {
        return totalSize;
    }
}
