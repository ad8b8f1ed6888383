/*
 * Reports whether binding is set ("isBinding") and the bound mobile string; neither is a
 * primitive, so callers must handle null.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Binding Response.
 */
public class BindingResponse extends BaseModel {
  @SerializedName("isBinding") private Boolean binding;
  @SerializedName("bindingMobile") private String bindingMobile;

  public String getBindingMobile() {
    return bindingMobile;
  }

  public Boolean getBinding() {
    return binding;
  }
}
