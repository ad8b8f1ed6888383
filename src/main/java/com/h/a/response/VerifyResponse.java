/*
 * Reads the Boolean under the key "verfiySuccess"; the field name does not change that key.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Verify response.
 */
public class VerifyResponse extends BaseModel {
  @SerializedName("verfiySuccess") private Boolean verifySuccess;

  public Boolean getVerifySuccess() {
    return verifySuccess;
  }
}
