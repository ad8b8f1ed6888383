/*
 * Wraps the InformationClassBo list sent under "informationClasses"; Gson fills it reflectively,
 * so the field needs no setter and stays null if the key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.InformationClassBo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Default information class list response.
 */
public class InformationClassListResponse extends BaseModel {
  @SerializedName("informationClasses") private List<InformationClassBo> informationClasses;

  public List<InformationClassBo> getInformationClasses() {
    return informationClasses;
  }
}
