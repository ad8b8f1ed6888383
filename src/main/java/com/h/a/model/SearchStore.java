/*
 * Holds one search-result store decoded by Gson: ids, title, icon URL and a few image properties,
 * each returned as stored, or null when absent.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * One search store as the API sends it.
 */
public class SearchStore {

    /**
     * dpi and heightPx are Integer, so they need a null check before unboxing.
     */
    @SerializedName("dpi")
    private Integer dpi;

    @SerializedName("entityId")
    private Long entityId;

    @SerializedName("heightPx")
    private Integer heightPx;

    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * resolution is kept as one String, not split into numbers.
     */
    @SerializedName("resolution")
    private String resolution;

    /**
     * rotation is a BigDecimal, so it keeps the exact digits sent.
     */
    @SerializedName("rotation")
    private BigDecimal rotation;

    @SerializedName("title")
    private String title;

    public Integer getDpi() {
        return dpi;
    }

    public Long getEntityId() {
        return entityId;
    }

    public Integer getHeightPx() {
        return heightPx;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getResolution() {
        return resolution;
    }

    public BigDecimal getRotation() {
        return rotation;
    }

    public String getTitle() {
        return title;
    }
}
