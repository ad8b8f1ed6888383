/*
 * Holds a UserExpert list from "experts" and a Long "totalCount"; both are plain Gson-filled
 * fields, so callers should check each for null before use.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.UserExpert;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Experts list response.
 */
public class ExpertListResponse extends BaseModel {

  @SerializedName("experts") private List<UserExpert> experts;
  @SerializedName("totalCount") private Long totalCount;

  public List<UserExpert> getExperts() {
    return experts;
  }

  public Long getTotalCount() {
    return totalCount;
  }
}
