/*
 * Gson model holding one GroupGoods under youLikeGoods and an isOff flag as a boxed Boolean, each
 * null when its key is missing.
 */
package com.h.a.response;

import com.app.api.base.BaseModel;
import com.h.a.model.GroupGoods;
import com.google.gson.annotations.SerializedName;

public class YouLikeResult extends BaseModel {

    @SerializedName("youLikeGoods")
    private GroupGoods youLikeGoods;
    @SerializedName("isOff")
    private Boolean off;

    public GroupGoods getYouLikeGoods() {
        return youLikeGoods;
    }

    public Boolean getOff() {
        return off;
    }
}
