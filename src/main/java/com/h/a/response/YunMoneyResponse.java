/*
 * Holds only a list of YunMoneyRecord from the capitalized key "UserYunMoneyBO"; unlike the YunGou
 * variant, no total amount is mapped.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.YunMoneyRecord;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Yun money Response.
 */
public class YunMoneyResponse extends BaseModel {
  @SerializedName("UserYunMoneyBO")  private List<YunMoneyRecord> yunMoneyDetails;

  public List<YunMoneyRecord> getYunMoneyDetails() {
    return yunMoneyDetails;
  }
}
