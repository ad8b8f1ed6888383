package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One store album as the API sends it.
 */
public class StoreAlbum {

    @SerializedName("name")
    private String name;

    @SerializedName("photoUrl")
    private String photoUrl;

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
