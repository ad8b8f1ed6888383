/*
 * Gson model for sign-in state with four Boolean flags and three Integer counts, each null when
 * its key is absent; the key set matches SignInfoDetailResult.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Data class signing in.
 */
public class SignInfoResult extends BaseModel {

    /**
     * The if prefix of the JSON keys is dropped in most Java names, for example ifSenior becomes
     * senior.
     */
    @SerializedName("ifSenior")
    private Boolean senior;

    @SerializedName("ifFlip")
    private Boolean flip;

    @SerializedName("signDayFlip")
    private Integer signDayFlip;

    /**
     * ifRemedy goes to canRemedy, not remedy, which has its own key.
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
