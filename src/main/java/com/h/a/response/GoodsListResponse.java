/*
 * Holds the Goods list read from "goodsList", returned directly by its getter without copying.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Goods;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsListResponse extends BaseModel {

  @SerializedName("goodsList") private List<Goods> goodsList;

  public List<Goods> getGoodsList() {
    return goodsList;
  }
}
