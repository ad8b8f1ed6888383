/*
 * A Double total from "yunGouMoney" alongside a list of YunGouMoneyRecord under the capitalized
 * key "UserYunGouMoneyBO"; the total is read as sent, not summed from the records.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.YunGouMoneyRecord;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Yun Gou money detail.
 */
public class YunGouMoneyResponse extends  BaseModel{
  @SerializedName("yunGouMoney") private Double yunGouMoney;
  @SerializedName("UserYunGouMoneyBO") private List<YunGouMoneyRecord> yunGouMoneyDetails;

  public List<YunGouMoneyRecord> getYunGouMoneyDetails() {
    return yunGouMoneyDetails;
  }

  public Double getYunGouMoney() {
    return yunGouMoney;
  }
}
