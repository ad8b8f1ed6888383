/*
 * Gson model mapping the searchStoreList array to SearchStore entries; getSearchStoreList returns
 * it as parsed, or null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.SearchStore;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchStoreResult extends BaseModel {
    @SerializedName("searchStoreList")
    private List<SearchStore> searchStoreList;

    public List<SearchStore> getSearchStoreList() {
        return searchStoreList;
    }
}
