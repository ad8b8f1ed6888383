/*
 * Gson model for sign-in state: four Boolean flags and three Integer counts, each read from its
 * own key and null when that key is missing. It maps the same keys as SignInfoResult.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Data class signing in detail.
 */
public class SignInfoDetailResult extends BaseModel {

    @SerializedName("ifSenior")
    private Boolean senior;

    @SerializedName("ifFlip")
    private Boolean flip;

    @SerializedName("signDayFlip")
    private Integer signDayFlip;

    /**
     * ifRemedy is read into canRemedy, while the separate remedy key fills remedy; the two are
     * parsed independently.
     */
    @SerializedName("ifRemedy")
    private Boolean canRemedy;

    @SerializedName("ytdSignDay")
    private Integer ytdSignDay;

    @SerializedName("flipIntegral")
    private Integer flipIntegral;

    @SerializedName("remedy")
    private Boolean remedy;

    public Boolean getSenior() {
        return senior;
    }

    public Boolean getFlip() {
        return flip;
    }

    public Integer getSignDayFlip() {
        return signDayFlip;
    }

    public Boolean getCanRemedy() {
        return canRemedy;
    }

    public Integer getYtdSignDay() {
        return ytdSignDay;
    }

    public Integer getFlipIntegral() {
        return flipIntegral;
    }

    public Boolean getRemedy() {
        return remedy;
    }
}
