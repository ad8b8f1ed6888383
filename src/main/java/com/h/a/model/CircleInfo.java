package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One circle info as the API sends it.
 */
public class CircleInfo {

    @SerializedName("articleCount")
    private String articleCount;

    @SerializedName("description")
    private String description;

    public String getArticleCount() {
        return articleCount;
    }

    public String getDescription() {
        return description;
    }
}
