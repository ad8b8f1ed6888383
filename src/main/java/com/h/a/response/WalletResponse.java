/*
 * Wallet snapshot with three Double amounts ("availableBalance", "recordBalance", "countMoney"), a
 * Boolean from "isCloudPassword" and a "mobile" string. The amounts are Doubles and so carry
 * binary floating-point rounding; the Boolean is boxed and stays null when omitted.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class WalletResponse extends BaseModel {

  @SerializedName("availableBalance") private Double availableBalance;
  @SerializedName("recordBalance") private Double recordBalance;
  @SerializedName("isCloudPassword") private Boolean cloudPassword;
  @SerializedName("mobile") private String mobile;
  @SerializedName("countMoney") private Double countMoney;

  public Double getAvailableBalance() {
    return availableBalance;
  }

  public Double getRecordBalance() {
    return recordBalance;
  }

  public Boolean getCloudPassword() {
    return cloudPassword;
  }

  public String getMobile() {
    return mobile;
  }

  public Double getCountMoney() {
    return countMoney;
  }
}
