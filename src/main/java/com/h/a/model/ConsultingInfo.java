/*
 * Maps a consulting entry of the JSON reply onto read-only fields by their SerializedName keys.
 * images is read as a single String rather than a list, and any absent key leaves its getter
 * returning null.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One consulting info as the API sends it.
 */
public class ConsultingInfo {

    @SerializedName("content")
    private String content;

    @SerializedName("expertsUserId")
    private Long expertsUserId;

    @SerializedName("images")
    private String images;

    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public Long getExpertsUserId() {
        return expertsUserId;
    }

    public String getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }
}
