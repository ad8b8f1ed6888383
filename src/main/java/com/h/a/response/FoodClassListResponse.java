/*
 * Reads the same "foodClassList" key into a List of FoodClass; Gson leaves the list null rather
 * than empty when the key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.FoodClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Food classes response.
 */
public class FoodClassListResponse extends BaseModel {
  @SerializedName("foodClassList") private List<FoodClass> foodClassList;

  public List<FoodClass> getFoodClassList() {
    return foodClassList;
  }
}
