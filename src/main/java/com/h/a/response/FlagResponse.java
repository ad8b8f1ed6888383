/*
 * Maps "flag" to a Boolean that stays null, not false, when absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class FlagResponse extends BaseModel {

  @SerializedName("flag") private Boolean flag;

  public Boolean getFlag() {
    return flag;
  }
}
