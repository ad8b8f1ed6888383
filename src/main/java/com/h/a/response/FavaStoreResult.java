/*
 * Gson model mapping the favaStoreList array of a reply to GroupStoreFava entries, left null when
 * that key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GroupStoreFava;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavaStoreResult extends BaseModel {

    @SerializedName("favaStoreList")
    private List<GroupStoreFava> favaStoreList;

    public List<GroupStoreFava> getFavaStoreList() {
        return favaStoreList;
    }
}
