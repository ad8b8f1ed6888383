package com.remote.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One goods image as the API sends it.
 */
public class GoodsImage {

    @SerializedName("imageInfo")
    private ImageInfo imageInfo;

    public ImageInfo getImageInfo() {
        return imageInfo;
    }
}
