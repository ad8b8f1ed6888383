/*
 * Reports "isBindMobile" and "isCn" as Booleans and "mobile" as a string; all three come straight
 * from the reply, with no checks between them.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class MobileStatusResponse extends BaseModel {
  @SerializedName("isBindMobile") private Boolean bindMobile;
  @SerializedName("isCn") private Boolean cn;
  @SerializedName("mobile") private String mobile;

  public Boolean getBindMobile() {
    return bindMobile;
  }

  public Boolean getCn() {
    return cn;
  }

  public String getMobile() {
    return mobile;
  }
}
