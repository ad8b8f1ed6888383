/*
 * Holds one consult record decoded by Gson, with getters that return each field as stored, or null
 * when its key was absent.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One goods consult as the API sends it.
 */
public class GoodsConsult {

    /**
     * altText and caption are typed Date, so Gson parses these keys as dates rather than keeping
     * them as text.
     */
    @SerializedName("altText")
    private Date altText;

    @SerializedName("caption")
    private Date caption;

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("previewUrl")
    private String previewUrl;

    @SerializedName("thumbnailUrl")
    private String thumbnailUrl;

    public Date getAltText() {
        return altText;
    }

    public Date getCaption() {
        return caption;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
