/*
 * Same shape as the banner response: one list of PositionAdvert read from "advList", left null if
 * the server omits it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.PositionAdvert;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Advert list response.
 */
public class AdvListResponse extends BaseModel {

  @SerializedName("advList") private List<PositionAdvert> advList;

  public List<PositionAdvert> getAdvList() {
    return advList;
  }
}
