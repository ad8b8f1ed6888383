/*
 * Wraps one UserSign object parsed from "userSign", or null if not present.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.UserSign;
import com.google.gson.annotations.SerializedName;

public class UserSignResponse extends BaseModel {

  @SerializedName("userSign") private UserSign userSign;

  public UserSign getUserSign() {
    return userSign;
  }
}
