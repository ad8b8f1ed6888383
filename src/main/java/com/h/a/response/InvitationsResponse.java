/*
 * Reads the plural "invitations" key into a Tiezi list plus "totalCount"; these keys differ from
 * the page variant, so the classes are not interchangeable.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Tiezi;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvitationsResponse extends BaseModel {

  @SerializedName("invitations") private List<Tiezi> invitations;
  @SerializedName("totalCount") private Long totalCount;

  public List<Tiezi> getInvitations() {
    return invitations;
  }

  public Long getTotalCount() {
    return totalCount;
  }
}
