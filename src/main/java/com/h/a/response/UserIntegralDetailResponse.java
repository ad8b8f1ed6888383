/*
 * Holds a UserIntegralDetail list from "userIntegralDetailBO" and an Integer "integralBalance".
 * The balance is read as sent rather than summed from the entries, and either field is null when
 * its key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.UserIntegralDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * User integral details.
 */
public class UserIntegralDetailResponse extends BaseModel {
  @SerializedName("userIntegralDetailBO") private List<UserIntegralDetail> userIntegralDetails;
  @SerializedName("integralBalance") private Integer integralBalance;

  public List<UserIntegralDetail> getUserIntegralDetails() {
    return userIntegralDetails;
  }

  public Integer getIntegralBalance() {
    return integralBalance;
  }
}
