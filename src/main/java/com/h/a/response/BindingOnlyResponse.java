/*
 * Maps the JSON key "isBinding" onto a Boolean field; getBinding returns null if it was not sent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Binding response.
 */
public class BindingOnlyResponse extends BaseModel {
  @SerializedName("isBinding") private Boolean binding;

  public Boolean getBinding() {
    return binding;
  }
}
