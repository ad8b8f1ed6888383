/*
 * Exposes the object sent under "consultingBO" as ConsultingInfo; the annotation supplies the wire
 * name, so renaming the field does not change parsing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.ConsultingInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Consulting info response.
 */
public class ConsultingInfoResponse extends BaseModel {
  @SerializedName("consultingBO") private ConsultingInfo consultingInfo;

  public ConsultingInfo getConsultingInfo() {
    return consultingInfo;
  }
}
