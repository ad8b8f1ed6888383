/*
 * Carries one CircleInfo object parsed from the "circleInfo" key, or null when the reply lacks it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.CircleInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Circle info response.
 */
public class CircleInfoResponse extends BaseModel {

  @SerializedName("circleInfo") private CircleInfo circleInfo;

  public CircleInfo getCircleInfo() {
    return circleInfo;
  }
}
