/*
 * Gson model mapping the favaList JSON array to a list of Fava, null if the key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.Fava;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavaResult extends BaseModel {

    @SerializedName("favaList")
    private List<Fava> favaList;

    public List<Fava> getFavaList() {
        return favaList;
    }
}
