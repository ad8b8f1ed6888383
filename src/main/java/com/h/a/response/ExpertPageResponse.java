/*
 * Identical mapping to the expert list response: the "experts" list plus a server-reported Long
 * "totalCount", each null if omitted.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.UserExpert;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpertPageResponse extends BaseModel {

  @SerializedName("experts") private List<UserExpert> experts;
  @SerializedName("totalCount") private Long totalCount;

  public List<UserExpert> getExperts() {
    return experts;
  }

  public Long getTotalCount() {
    return totalCount;
  }
}
