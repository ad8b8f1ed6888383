/*
 * Maps "integral" to a UserIntegral object, whereas IntegralResponse reads that same key as a
 * plain Integer.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.UserIntegral;
import com.google.gson.annotations.SerializedName;

/**
 * Integral detail response.
 */
public class IntegralDetailResponse extends BaseModel {
  @SerializedName("integral") private UserIntegral integral;

  public UserIntegral getIntegral() {
    return integral;
  }
}
