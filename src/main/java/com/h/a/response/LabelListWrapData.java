/*
 * Wraps the labelList array of LabelBo exactly as Gson parsed it, so getLabelList returns null if
 * the key was missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.LabelBo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LabelListWrapData extends BaseModel {
    @SerializedName("labelList")
    private List<LabelBo> labelList;

    public List<LabelBo> getLabelList() {
        return labelList;
    }
}
