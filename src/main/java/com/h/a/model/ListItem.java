package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One list item as the API sends it.
 */
public class ListItem {

    @SerializedName("entityId")
    private Long entityId;

    @SerializedName("title")
    private String title;

    public Long getEntityId() {
        return entityId;
    }

    public String getTitle() {
        return title;
    }
}
