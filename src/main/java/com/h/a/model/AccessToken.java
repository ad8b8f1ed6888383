/*
 * Reads the access_token value from the token reply and counts the reply as a success only when
 * that token is present and not empty.
 */
package com.h.a.model;

import android.text.TextUtils;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * The OAuth token endpoint's reply to a password grant.
 */
public class AccessToken extends BaseModel {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(accessToken);
    }

    /**
     * Overrides the base success check so that an empty token string fails just like a missing
     * one.
     */
    @Override
    public boolean isSuccess() {
        return isValid();
    }
}
