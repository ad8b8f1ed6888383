/*
 * Gson model reading the hotSearch array as plain strings, null when the reply omits it.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotSearchResult extends BaseModel {

    @SerializedName("hotSearch")
    private List<String> hotSearch;

    public List<String> getHotSearch() {
        return hotSearch;
    }
}
