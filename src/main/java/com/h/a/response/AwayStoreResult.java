/*
 * Gson model mapping the awayStoreList JSON array to AwayStore entries; null when the key is
 * missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.AwayStore;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwayStoreResult extends BaseModel {

    @SerializedName("awayStoreList")
    private List<AwayStore> awayStoreList;

    public List<AwayStore> getAwayStoreList() {
        return awayStoreList;
    }
}
