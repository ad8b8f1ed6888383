/*
 * Maps "isExist" to the exists Boolean and "invitationCode" to a string; neither value is checked
 * against the other here.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class InvitationCodeResponse extends BaseModel {
  @SerializedName("isExist") private Boolean exists;
  @SerializedName("invitationCode") private String invitationCode;

  public Boolean getExists() {
    return exists;
  }

  public String getInvitationCode() {
    return invitationCode;
  }
}
