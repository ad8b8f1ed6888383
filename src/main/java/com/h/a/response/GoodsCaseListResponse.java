/*
 * Wraps the GoodsCase list parsed from "goodsCaseList"; the getter returns that parsed list
 * itself, null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GoodsCase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsCaseListResponse extends BaseModel {
  @SerializedName("goodsCaseList") private List<GoodsCase> goodsCaseList;

  public List<GoodsCase> getGoodsCaseList() {
    return goodsCaseList;
  }
}
