/*
 * Gson fills the two Boolean flags from the reply's "status" and "flag" keys, next to the envelope
 * fields BaseModel reads.
 */
package com.api.client.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * The reply read by its callers.
 */
public class AccountCheckResult extends BaseModel {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("flag")
    private Boolean flag;

    /**
     * Returns null when the key is absent, and unboxing it then throws a NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public Boolean getFlag() {
        return flag;
    }
}
