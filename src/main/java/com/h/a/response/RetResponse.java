package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * ret response.
 */
public class RetResponse extends BaseModel {

  /**
   * Null, not false, when "ret" is missing; unboxing then throws.
   */
  @SerializedName("ret") private Boolean ret;

  public Boolean getRet() {
    return ret;
  }

  /** The call went through and the server answered yes ("ret"). */
  @Override
  public boolean isSucceeded() {
    return isSuccess() && Boolean.TRUE.equals(ret);
  }
}
