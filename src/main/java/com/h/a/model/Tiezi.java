/*
 * Holds one post decoded by Gson: text fields, image URLs, three flags and three counts. Flags and
 * counts are primitives, so a key missing from the JSON leaves them false or 0 rather than null.
 * Setters exist only for content, imgUrl, isFav, isPraise and praiseCount, so only those can
 * change after decoding.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

/**
 * One post (invitation) of the health circle as the API sends it.
 */
public class Tiezi {

    @SerializedName("id")
    private Long id;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("summary")
    private String summary;

    @SerializedName("author")
    private String author;

    /**
     * date is kept as a String, not parsed into a Date.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("picUrl")
    private String picUrl;

    /**
     * The primitive boolean defaults to false, and Gson leaves it false when the key is absent or
     * null.
     */
    @SerializedName("isFav")
    private boolean isFav;

    @SerializedName("isPraise")
    private boolean isPraise;

    @SerializedName("isGood")
    private boolean isGood;

    /**
     * praiseCount, goodCount and replyCount are int, so an absent key reads as 0, not as a missing
     * value.
     */
    @SerializedName("praiseCount")
    private int praiseCount;

    @SerializedName("goodCount")
    private int goodCount;

    @SerializedName("replyCount")
    private int replyCount;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Boolean getIsFav() {
        return isFav;
    }

    /**
     * The Boolean argument is unboxed into a boolean field, so passing null throws
     * NullPointerException.
     */
    public void setIsFav(Boolean isFav) {
        this.isFav = isFav;
    }

    public Boolean getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(Boolean isPraise) {
        this.isPraise = isPraise;
    }

    public boolean isGood() {
        return isGood;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Stores the given count as is. Nothing keeps it in step with isPraise, so a caller toggling a
     * praise must update both, for example setting isPraise to true and the count from 3 to 4.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
