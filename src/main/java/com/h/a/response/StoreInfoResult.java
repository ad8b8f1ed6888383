/*
 * Gson model reading storeInfo as a JSON array of StoreInfo, not a single object, despite the
 * singular key.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.StoreInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreInfoResult extends BaseModel {
    @SerializedName("storeInfo")
    private List<StoreInfo> storeInfo;

    public List<StoreInfo> getStoreInfo() {
        return storeInfo;
    }
}
