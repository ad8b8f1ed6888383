/*
 * Maps the capitalized key "SysVersionControlBO" onto a SysVersionControl; Gson matches key case
 * exactly, so the annotation must keep that capital.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.SysVersionControl;
import com.google.gson.annotations.SerializedName;

/**
 * Version Control Response.
 */
public class VersionControlResponse extends  BaseModel {
  @SerializedName("SysVersionControlBO") private SysVersionControl versionControl;

  public SysVersionControl getVersionControl() {
    return versionControl;
  }
}
