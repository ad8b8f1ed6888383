/*
 * Payment reply: a payment type (key "paymetType"), a completion flag, a predeposit id, a
 * signature string and a WeiXinPayment object (key "weiXinPaymet"). Each getter returns what Gson
 * parsed, so fields the server leaves out stay null.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.WeiXinPayment;
import com.google.gson.annotations.SerializedName;

public class PayResponse extends BaseModel {
  @SerializedName("paymetType") private String paymentType;
  @SerializedName("isCompletePay") private Boolean completePay;
  @SerializedName("predepositId") private Long predepositId;
  @SerializedName("paySignature") private String paySignature;
  @SerializedName("weiXinPaymet") private WeiXinPayment weixinPayment;

  public Boolean getCompletePay() {
    return completePay;
  }

  public String getPaymentType() {
    return paymentType;
  }

  public String getPaySignature() {
    return paySignature;
  }

  public WeiXinPayment getWeixinPayment() {
    return weixinPayment;
  }

  public Long getPredepositId() {
    return predepositId;
  }
}
