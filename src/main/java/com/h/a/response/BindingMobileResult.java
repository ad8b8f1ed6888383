/*
 * Gson model reading bindingMobile and isBinding from one reply; both are reference types and stay
 * null when their key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for binding status and mobile number.
 */
public class BindingMobileResult extends BaseModel {

    @SerializedName("bindingMobile")
    private String bindingMobile;

    @SerializedName("isBinding")
    private Boolean binding;

    public String getBindingMobile() {
        return bindingMobile;
    }

    public Boolean getBinding() {
        return binding;
    }
}
