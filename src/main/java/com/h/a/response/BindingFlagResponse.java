/*
 * Reads the "binding" key as a boxed Integer, so an absent value stays null rather than zero.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class BindingFlagResponse extends BaseModel {
  @SerializedName("binding") private Integer binding;

  public Integer getBinding() {
    return binding;
  }
}
