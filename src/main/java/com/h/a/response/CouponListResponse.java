/*
 * Holds the CouponInfo list read from "couponInfos"; no default is set, so a missing key leaves it
 * null.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.CouponInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponListResponse extends BaseModel {

  @SerializedName("couponInfos") private List<CouponInfo> couponInfos;

  public List<CouponInfo> getCouponInfos() {
    return couponInfos;
  }
}
