/*
 * Wraps the single "loginName" string, null when the server leaves it out.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class LoginNameResponse extends BaseModel {
  @SerializedName("loginName") private String loginName;

  public String getLoginName() {
    return loginName;
  }
}
