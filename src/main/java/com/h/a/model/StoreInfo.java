/*
 * Holds a store's entityId and title together with its list of GoodType records, decoded by Gson
 * and returned as stored. A missing key gives null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One store info as the API sends it.
 */
public class StoreInfo {

    @SerializedName("entityId")
    private Long entityId;

    @SerializedName("goodTypes")
    private List<GoodType> goodTypes;

    @SerializedName("title")
    private String title;

    public Long getEntityId() {
        return entityId;
    }

    public List<GoodType> getGoodTypes() {
        return goodTypes;
    }

    public String getTitle() {
        return title;
    }
}
