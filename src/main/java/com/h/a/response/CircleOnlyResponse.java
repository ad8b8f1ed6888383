/*
 * Same "circle" list as the paged variant but without a total count; null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Tiezi;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircleOnlyResponse extends BaseModel {

  @SerializedName("circle") private List<Tiezi> circle;

  public List<Tiezi> getCircle() {
    return circle;
  }
}
