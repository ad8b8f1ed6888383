/*
 * Holds one shop evaluation decoded by Gson: author, avatar, text, photos, rating, spec info and
 * time, each returned as stored, or null when absent.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One shop evaluate as the API sends it.
 */
public class ShopEvaluate {

    /**
     * Gson parses addTime as a Date.
     */
    @SerializedName("addTime")
    private Date addTime;

    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("content")
    private String content;

    @SerializedName("id")
    private Long id;

    /**
     * photos is a single String, not a list.
     */
    @SerializedName("photos")
    private String photos;

    /**
     * rating is a Float, so it can hold fractional values such as 4.5, and it is null when absent.
     */
    @SerializedName("rating")
    private Float rating;

    @SerializedName("specInfo")
    private String specInfo;

    @SerializedName("userName")
    private String userName;

    public Date getAddTime() {
        return addTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public String getPhotos() {
        return photos;
    }

    public Float getRating() {
        return rating;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public String getUserName() {
        return userName;
    }
}
