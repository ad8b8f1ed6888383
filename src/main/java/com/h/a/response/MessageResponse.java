/*
 * Wraps one APIMessageBO from "message"; its getter is named getMessageBO, not getMessage.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.APIMessageBO;
import com.google.gson.annotations.SerializedName;

public class MessageResponse extends BaseModel {
  @SerializedName("message") private APIMessageBO message;

  public APIMessageBO getMessageBO() {
    return message;
  }
}
