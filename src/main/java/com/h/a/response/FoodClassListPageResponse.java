/*
 * Carries only the FoodClass list from "foodClassList"; no count field is mapped, and the list is
 * null if the key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.FoodClass;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodClassListPageResponse extends BaseModel {

  @SerializedName("foodClassList") private List<FoodClass> foodClassList;

  public List<FoodClass> getFoodClassList() {
    return foodClassList;
  }
}
