package com.app.api.base;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every API reply carries next to its payload keys: m_status ("0" is success, "2"
 * means the token is no longer valid and the user has to log in again), m_errorCode and
 * m_errorMsg.
 */
public class BaseModel {

    @SerializedName("m_status")
    private String status;

    @SerializedName("m_errorCode")
    private String errorCode;

    @SerializedName("m_errorMsg")
    private String errorMsg;

    public boolean isSuccess() {
        return "0".equals(status);
    }

    public boolean isSucceeded() {
        return isSuccess();
    }

    public String getCode() {
        return status;
    }

    public String getResultCode() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return errorMsg;
    }

    public String getErrorMessage() {
        return errorMsg;
    }
}
