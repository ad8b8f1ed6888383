/*
 * Holds the id, title and icon URL of one store as decoded by Gson, each returned as stored, or
 * null when its key was absent.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One store as the API sends it.
 */
public class Store {

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("id")
    private Long id;

    @SerializedName("title")
    private String title;

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
