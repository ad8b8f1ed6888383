package com.teldabex.app.libbusiness.common.model.entity.remote.response;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a pay request: either the order is already paid, or what the chosen channel needs
 * to collect the money (the Alipay order signature, or WeChat's pay parameters).
 */
public class PayResponse {

    @SerializedName("m_status")
    private int status;

    @SerializedName("m_errorMsg")
    private String message;

    @SerializedName("paid")
    private boolean paid;

    /** "alipay_app" or "wx_app". */
    @SerializedName("payType")
    private String payType;

    @SerializedName("signature")
    private String signature;

    @SerializedName("wxParams")
    private WxParams wxParams;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getPayType() {
        return payType;
    }

    public String getSignature() {
        return signature;
    }

    public WxParams getWxParams() {
        return wxParams;
    }

    /** The parameters of a WeChat app payment request. */
    public static class WxParams {

        @SerializedName("appid")
        private String appId;

        @SerializedName("partnerid")
        private String partnerId;

        @SerializedName("prepayid")
        private String prepayId;

        @SerializedName("noncestr")
        private String nonceStr;

        @SerializedName("timestamp")
        private String timeStamp;

        @SerializedName("package")
        private String packageValue;

        @SerializedName("sign")
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
