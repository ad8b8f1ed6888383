/*
 * Reads a UserDocument from the JSON key "documet"; the Java field name does not affect which key
 * is matched.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.UserDocument;
import com.google.gson.annotations.SerializedName;

/**
 * Document info.
 */
public class DocumentResponse extends BaseModel {
  @SerializedName("documet") private UserDocument document;

  public UserDocument getDocument() {
    return document;
  }
}
