/*
 * Two independent Booleans, "isLogin" and "isBindMobile"; each is boxed, so a missing key means
 * null, not false.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Login status.
 */
public class LoginStatusResponse extends BaseModel {
  @SerializedName("isLogin") private Boolean login;
  @SerializedName("isBindMobile") private Boolean bindMobile;

  public Boolean getBindMobile() {
    return bindMobile;
  }

  public Boolean getLogin() {
    return login;
  }
}
