package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One goods case as the API sends it.
 */
public class GoodsCase {

    @SerializedName("categoryId")
    private Long categoryId;

    @SerializedName("categoryName")
    private String categoryName;

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
