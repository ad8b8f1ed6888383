/*
 * Reads two Double amounts from "cNBonus" and "cNRepeat"; only the annotations tie the differently
 * cased Java names to those keys.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * CN Bonus response.
 */
public class BonusResponse extends BaseModel {

  @SerializedName("cNBonus") private Double cnBonus;
  @SerializedName("cNRepeat") private Double cnRepeat;

  public Double getCnBonus() {
    return cnBonus;
  }

  public Double getCnRepeat() {
    return cnRepeat;
  }
}
