/*
 * One check's outcome: its id, an integral count, a result string and a flag from
 * "getDayIntegralFlag"; all fields are boxed, so omitted keys read as null, not 0 or false.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class CheckResultInfo extends BaseModel {

  @SerializedName("resultId") private Long resultId;
  @SerializedName("integral") private Integer integral;
  @SerializedName("checkResult") private String checkResult;
  @SerializedName("getDayIntegralFlag") private Boolean dayIntegralFlag;

  public String getCheckResult() {
    return checkResult;
  }

  public Integer getIntegral() {
    return integral;
  }

  public Long getResultId() {
    return resultId;
  }

  public Boolean getDayIntegralFlag() {
    return dayIntegralFlag;
  }
}
