/*
 * Reads "integral" as a boxed Integer, so callers get null rather than 0 when it is omitted.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * User's integral response.
 */
public class IntegralResponse extends BaseModel {
  @SerializedName("integral") private Integer integral;

  public Integer getIntegral() {
    return integral;
  }
}
