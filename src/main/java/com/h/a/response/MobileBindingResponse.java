/*
 * Same two keys as BindingResponse, "isBinding" and "bindingMobile", mapped to a Boolean and a
 * string.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class MobileBindingResponse extends BaseModel {
  @SerializedName("isBinding") private Boolean binding;
  @SerializedName("bindingMobile") private String bindingMobile;

  public String getBindingMobile() {
    return bindingMobile;
  }

  public Boolean getBinding() {
    return binding;
  }
}
