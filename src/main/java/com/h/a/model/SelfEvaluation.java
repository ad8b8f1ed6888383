/*
 * Holds one evaluation written by a user, decoded by Gson: text, score, image URLs, author and the
 * order and entity it belongs to. The getters return each field as stored, or null when absent.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One self evaluation as the API sends it.
 */
public class SelfEvaluation {

    /**
     * Gson parses addTime as a Date.
     */
    @SerializedName("addTime")
    private Date addTime;

    @SerializedName("content")
    private String content;

    @SerializedName("entityId")
    private Long entityId;

    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * imgUrls is one String, not a list, so any splitting into separate URLs is left to the
     * caller.
     */
    @SerializedName("imgUrls")
    private String imgUrls;

    @SerializedName("orderId")
    private Long orderId;

    /**
     * score is an Integer, so it is null when absent. Unboxing it into an int then throws
     * NullPointerException.
     */
    @SerializedName("score")
    private Integer score;

    /**
     * status is a String here, not an Integer code as in Report.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("title")
    private String title;

    @SerializedName("userName")
    private String userName;

    public Date getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public Long getEntityId() {
        return entityId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Integer getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }
}
