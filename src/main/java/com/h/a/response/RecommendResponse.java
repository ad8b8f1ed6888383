/*
 * Returns recommended goods and stores as two lists read from "recommedGoodsList" and
 * "recommedStoreList", plus a Boolean from "getDayIntegralFlag". The annotations fix those wire
 * keys, so the Java names may change while the JSON names must stay exactly as written.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.RecommendGoods;
import com.h.a.model.RecommendStore;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Recommended goods and stores response.
 */
public class RecommendResponse extends BaseModel {

  @SerializedName("recommedGoodsList") private List<RecommendGoods> recommendGoods;
  @SerializedName("recommedStoreList") private List<RecommendStore> recommendStores;
  @SerializedName("getDayIntegralFlag") private Boolean dayIntegralFlag;

  public List<RecommendGoods> getRecommendGoods() {
    return recommendGoods;
  }

  public List<RecommendStore> getRecommendStores() {
    return recommendStores;
  }

  public Boolean getDayIntegralFlag() {
    return dayIntegralFlag;
  }
}
