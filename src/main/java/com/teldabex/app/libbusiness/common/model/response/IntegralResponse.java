/*
 * Gson model for an integral response: a status and error message, the integral and cnIntegral
 * counts, a bonusRepeat amount, a head image path and the cn flag.
 */
package com.teldabex.app.libbusiness.common.model.response;

import com.google.gson.annotations.SerializedName;

public class IntegralResponse {
    @SerializedName("m_status")
    private int status;

    @SerializedName("m_errorMsg")
    private String errorMsg;

    @SerializedName("integral")
    private int integral;

    @SerializedName("cnIntegral")
    private int cnIntegral;

    /**
     * A double, unlike the int counts, so fractional values are kept.
     */
    @SerializedName("bonusRepeat")
    private double bonusRepeat;

    @SerializedName("headImgPath")
    private String headImgPath;

    /**
     * Mapped from the JSON field "cn"; it stays false when that field is missing.
     */
    @SerializedName("cn")
    private boolean cnEnabled;

    public int getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCnIntegral() {
        return cnIntegral;
    }

    public double getBonusRepeat() {
        return bonusRepeat;
    }

    public String getHeadImgPath() {
        return headImgPath;
    }


    public boolean isCnEnabled() {
        return cnEnabled;
    }
}
