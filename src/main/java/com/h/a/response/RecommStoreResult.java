/*
 * Gson model mapping the recommStoreInfo array to RecommendStoreInfo entries, returned as parsed
 * or null when the key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.RecommendStoreInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommStoreResult extends BaseModel {

    @SerializedName("recommStoreInfo")
    private List<RecommendStoreInfo> recommStoreInfo;

    public List<RecommendStoreInfo> getRecommStoreInfo() {
        return recommStoreInfo;
    }
}
