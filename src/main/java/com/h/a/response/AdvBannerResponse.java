/*
 * Holds the advert list read from the JSON key "advList"; the list stays null when the key is
 * absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.PositionAdvert;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvBannerResponse extends BaseModel {
  @SerializedName("advList") private List<PositionAdvert> advList;

  public List<PositionAdvert> getAdvList() {
    return advList;
  }
}
