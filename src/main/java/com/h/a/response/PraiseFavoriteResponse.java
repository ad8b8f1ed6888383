/*
 * Reads two separate Booleans, "isPraise" and "isFavorites"; each may be null if the server omits
 * it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class PraiseFavoriteResponse extends BaseModel {
  @SerializedName("isPraise") private Boolean praise;
  @SerializedName("isFavorites") private Boolean favorites;

  public Boolean getPraise() {
    return praise;
  }

  public Boolean getFavorites() {
    return favorites;
  }
}
