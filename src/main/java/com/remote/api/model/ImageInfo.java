package com.remote.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One image info as the API sends it.
 */
public class ImageInfo {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
