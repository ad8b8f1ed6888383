/*
 * Reads bindingMobile as a String and isBinding as a boxed Boolean, the same keys
 * BindingMobileResult maps; either is null when missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for mobile and binding status.
 */
public class MobileBindingResult extends BaseModel {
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
