/*
 * Gson model mapping the keyWordList array to SearchStore entries, the element type
 * SearchStoreResult also uses.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.SearchStore;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeyWordResult extends BaseModel {

    @SerializedName("keyWordList")
    private List<SearchStore> keyWordList;

    public List<SearchStore> getKeyWordList() {
        return keyWordList;
    }
}
