/*
 * Combines a UserIntegral object from "integral" with two IntegerTodayBo lists under
 * "integralToday" and "integralOther". The lists share an element type but come from separate
 * keys, so each can be null or empty independently of the other.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.IntegerTodayBo;
import com.h.a.model.UserIntegral;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * integral summary response.
 */
public class IntegralSummaryResponse extends BaseModel {
  @SerializedName("integral") private UserIntegral integral;
  @SerializedName("integralToday") private List<IntegerTodayBo> integralToday;
  @SerializedName("integralOther") private List<IntegerTodayBo> integralOther;

  public UserIntegral getIntegral() {
    return integral;
  }

  public List<IntegerTodayBo> getIntegralToday() {
    return integralToday;
  }

  public List<IntegerTodayBo> getIntegralOther() {
    return integralOther;
  }
}
