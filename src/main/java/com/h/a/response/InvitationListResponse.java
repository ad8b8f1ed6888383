/*
 * Holds the Tiezi list under the singular key "invitation"; there is no total field in this
 * variant.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Tiezi;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Invitation list.
 */
public class InvitationListResponse extends BaseModel {

  @SerializedName("invitation") private List<Tiezi> invitation;

  public List<Tiezi> getInvitation() {
    return invitation;
  }
}
