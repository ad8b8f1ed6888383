/*
 * Wraps one string from the "shareInfo" key, returned unchanged by its getter.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * share info response.
 */
public class ShareInfoResponse extends BaseModel {

  @SerializedName("shareInfo") private String shareInfo;

  public String getShareInfo() {
    return shareInfo;
  }
}
