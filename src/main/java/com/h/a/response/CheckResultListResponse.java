/*
 * Wraps the list of CheckResult entries under "checkResults"; a missing key gives null, not an
 * empty list.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.CheckResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckResultListResponse extends BaseModel {

  @SerializedName("checkResults") private List<CheckResult> checkResults;

  public List<CheckResult> getCheckResults() {
    return checkResults;
  }
}
