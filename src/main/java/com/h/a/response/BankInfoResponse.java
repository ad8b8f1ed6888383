/*
 * Carries two separate parts of one reply, the operator bank info and the store bank info; either
 * may be null when its key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.OperatorBank;
import com.h.a.model.StoreBankInfo;
import com.google.gson.annotations.SerializedName;

public class BankInfoResponse extends BaseModel {

  @SerializedName("operatorBankInfo") private OperatorBank operatorBankInfo;
  @SerializedName("storeBankInfo") private StoreBankInfo storeBankInfo;

  public StoreBankInfo getStoreBankInfo() {
    return storeBankInfo;
  }

  public OperatorBank getOperatorBankInfo() {
    return operatorBankInfo;
  }
}
