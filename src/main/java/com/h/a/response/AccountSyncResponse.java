package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * The reply of the consultation account sync: the session and the page of the online doctor.
 */
public class AccountSyncResponse extends BaseModel {

    @SerializedName("data")
    private String data;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("url")
    private String url;

    public String getData() {
        return data;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUrl() {
        return url;
    }
}
