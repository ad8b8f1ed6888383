/*
 * A list of UserConsultingItem under "consultingResult" and a Long "totalCount"; the total is read
 * as sent, not computed from the list's size.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.UserConsultingItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsultingListResponse extends BaseModel {

  @SerializedName("consultingResult") private List<UserConsultingItem> consultingResult;
  @SerializedName("totalCount") private Long totalCount;

  public List<UserConsultingItem> getConsultingResult() {
    return consultingResult;
  }

  public Long getTotalCount() {
    return totalCount;
  }
}
