/*
 * One page of Tiezi entries from "circle" plus a Long "totalCount"; the two keys are read
 * independently, so either can be null.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Tiezi;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Circle list.
 */
public class CircleListResponse extends BaseModel {
  @SerializedName("circle") private List<Tiezi> circle;
  @SerializedName("totalCount") private Long totalCount;

  public List<Tiezi> getCircle() {
    return circle;
  }

  public Long getTotalCount() {
    return totalCount;
  }
}
