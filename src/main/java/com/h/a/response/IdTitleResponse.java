/*
 * Pairs a Long read from the JSON key "id" (exposed as itemId) with a "title" string.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class IdTitleResponse extends BaseModel {
  @SerializedName("id") private Long itemId;
  @SerializedName("title") private String title;

  public Long getItemId() {
    return itemId;
  }

  public String getTitle() {
    return title;
  }
}
