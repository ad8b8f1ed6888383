/*
 * Gson model mapping the storeAlbumList array to StoreAlbum entries, returned as parsed or null
 * when the key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.StoreAlbum;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreAlbumResult extends BaseModel {
    @SerializedName("storeAlbumList")
    private List<StoreAlbum> storeAlbumList;

    public List<StoreAlbum> getStoreAlbumList() {
        return storeAlbumList;
    }
}
