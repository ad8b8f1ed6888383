/*
 * Detail of one PdRecord: completion flag, payment type, amount, time added and cash account.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

/**
 * PdRecord detail.
 */
public class PdRecordResponse extends BaseModel {

  @SerializedName("isCompletePay") private Boolean completePay;
  @SerializedName("paymetType") private String paymentType;
  /**
   * Reading "pdAmount" as BigDecimal keeps its exact decimal digits instead of rounding through a
   * double.
   */
  @SerializedName("pdAmount") private BigDecimal payAmount;
  /**
   * How "addTime" becomes a Date depends on the date format of the Gson instance doing the
   * parsing.
   */
  @SerializedName("addTime") private Date addTime;
  @SerializedName("cashAccount") private String cashAccount;

  public Boolean getCompletePay() {
    return completePay;
  }

  public String getPaymentType() {
    return paymentType;
  }

  public BigDecimal getPayAmount() {
    return payAmount;
  }

  public Date getAddTime() {
    return addTime;
  }

  public String getCashAccount() {
    return cashAccount;
  }
}
