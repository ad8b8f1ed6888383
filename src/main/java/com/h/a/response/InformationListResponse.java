/*
 * Reads the InformationBo entries under "informations" into one list; no total or paging data is
 * mapped alongside it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.InformationBo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Default information response.
 */
public class InformationListResponse extends BaseModel {
  @SerializedName("informations") private List<InformationBo> informations;

  public List<InformationBo> getInformations() {
    return informations;
  }
}
