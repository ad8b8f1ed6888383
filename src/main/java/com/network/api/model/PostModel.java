/*
 * Holds one post as Gson reads it from the API's JSON, each field filled from the key in its
 * @SerializedName annotation. The class has only getters, so its values come from deserialization
 * alone. A key missing from the reply leaves its boxed field null, so callers should check isFav
 * and isPraise before unboxing them.
 */
package com.network.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One post model as the API sends it.
 */
public class PostModel {

    @SerializedName("content")
    private String content;

    @SerializedName("id")
    private Long id;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("isFav")
    private Boolean isFav;

    @SerializedName("isPraise")
    private Boolean isPraise;

    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Boolean getIsFav() {
        return isFav;
    }

    public Boolean getIsPraise() {
        return isPraise;
    }

    public String getTitle() {
        return title;
    }
}
