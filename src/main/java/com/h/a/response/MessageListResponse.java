/*
 * Holds the APIMessageBO list under "messages" and an Integer "unreadMessageNo"; the unread number
 * is taken as sent, not counted from the list.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.APIMessageBO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Message list response.
 */
public class MessageListResponse extends BaseModel {

  @SerializedName("messages") private List<APIMessageBO> messages;
  @SerializedName("unreadMessageNo") private Integer unreadMessageNo;

  public List<APIMessageBO> getMessages() {
    return messages;
  }

  public Integer getUnreadMessageNo() {
    return unreadMessageNo;
  }
}
