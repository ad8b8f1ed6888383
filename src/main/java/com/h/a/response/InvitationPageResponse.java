/*
 * Adds a Long total, read from "total" rather than "totalCount", to the "invitation" list of
 * Tiezi; both may be null.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Tiezi;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Invitation page.
 */
public class InvitationPageResponse extends BaseModel {

  @SerializedName("invitation") private List<Tiezi> invitation;
  @SerializedName("total") private Long total;

  public List<Tiezi> getInvitation() {
    return invitation;
  }

  public Long getTotal() {
    return total;
  }
}
