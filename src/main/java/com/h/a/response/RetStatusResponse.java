package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Default response.
 */
public class RetStatusResponse extends BaseModel {

  /**
   * Same "ret" key and type as RetResponse.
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
