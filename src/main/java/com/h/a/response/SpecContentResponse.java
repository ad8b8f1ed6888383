/*
 * Holds the "specContent" string as sent; no parsing or trimming happens here.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Spec content response.
 */
public class SpecContentResponse extends BaseModel {
  @SerializedName("specContent") private String specContent;

  public String getSpecContent() {
    return specContent;
  }
}
