/*
 * Wraps one CloudPredepositCash object read from the "cloudPredepositCash" key; the getter returns
 * null when the server omits it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.CloudPredepositCash;
import com.google.gson.annotations.SerializedName;

public class CloudCashResponse extends BaseModel {

  @SerializedName("cloudPredepositCash") private CloudPredepositCash cloudPredepositCash;

  public CloudPredepositCash getCloudPredepositCash() {
    return cloudPredepositCash;
  }
}
