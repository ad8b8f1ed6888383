/*
 * Maps one group entry of the JSON reply, with its id, title, description and image URL, onto
 * read-only fields; any key the JSON omits leaves its getter returning null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One check group as the API sends it.
 */
public class CheckGroup {

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private Long id;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("title")
    private String title;

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
