/*
 * Exposes one UserExpert taken from the "expertsDetail" key; a reply without that key yields a
 * null getter.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.UserExpert;
import com.google.gson.annotations.SerializedName;

/**
 * Expert detail.
 */
public class ExpertDetailResponse extends BaseModel {
  @SerializedName("expertsDetail") private UserExpert expertDetail;

  public UserExpert getExpertDetail() {
    return expertDetail;
  }
}
