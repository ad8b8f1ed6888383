/*
 * Maps "isSaveSuccess" to a Boolean that is null, not false, when missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class SaveResponse extends BaseModel {

  @SerializedName("isSaveSuccess") private Boolean saveSuccess;

  public Boolean getSaveSuccess() {
    return saveSuccess;
  }
}
