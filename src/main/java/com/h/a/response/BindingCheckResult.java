/*
 * Gson model reading isBinding into a boxed Boolean, so a reply without that key yields null
 * rather than false.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for binding status result.
 */
public class BindingCheckResult extends BaseModel {

    @SerializedName("isBinding")
    private Boolean binding;

    public Boolean getBinding() {
        return binding;
    }
}
