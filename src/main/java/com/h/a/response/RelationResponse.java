/*
 * Reports three Integer counts, one per level, and a Relation list read from "ralationList". The
 * counts are read as sent, not computed from the list, and each of the four fields is null when
 * its key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Relation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelationResponse extends BaseModel {

  @SerializedName("levelTwoCount") private Integer levelTwoCount;
  @SerializedName("levelThreeCount") private Integer levelThreeCount;
  @SerializedName("levelOneCount") private Integer levelOneCount;
  @SerializedName("ralationList") private List<Relation> relationList;

  public List<Relation> getRelationList() {
    return relationList;
  }

  public Integer getLevelOneCount() {
    return levelOneCount;
  }

  public Integer getLevelTwoCount() {
    return levelTwoCount;
  }

  public Integer getLevelThreeCount() {
    return levelThreeCount;
  }
}
