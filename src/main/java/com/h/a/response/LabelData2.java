/*
 * Holds a single LabelBo parsed from the labelBO key, null when that key is absent.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.LabelBo;
import com.google.gson.annotations.SerializedName;

public class LabelData2 extends BaseModel {

    @SerializedName("labelBO")
    private LabelBo labelBO;

    public LabelBo getLabelBO() {
        return labelBO;
    }
}
