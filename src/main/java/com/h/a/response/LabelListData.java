/*
 * Gson response body mapping the labelList key to a list of LabelBo objects, null if absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.LabelBo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LabelListData extends BaseModel {
    @SerializedName("labelList")
    private List<LabelBo> labelList;

    public List<LabelBo> getLabelList() {
        return labelList;
    }
}
