/*
 * Same mappings as PdRecordResponse minus "cashAccount": completion flag, payment type, BigDecimal
 * amount from "pdAmount" and a Date from "addTime", parsed with the Gson date format in use.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class PdRecordSimpleResponse extends BaseModel {
  @SerializedName("isCompletePay") private Boolean completePay;
  @SerializedName("paymetType") private String paymentType;
  @SerializedName("pdAmount") private BigDecimal payAmount;
  @SerializedName("addTime") private Date addTime;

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
}
