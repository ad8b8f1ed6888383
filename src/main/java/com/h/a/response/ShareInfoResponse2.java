package com.h.a.response;

import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * How many members share and how many visits there were.
 */
public class ShareInfoResponse2 extends BaseModel {

    @SerializedName("memberCount")
    private Long memberCount;

    @SerializedName("visitCount")
    private Long visitCount;

    public Long getMemberCount() {
        return memberCount;
    }

    public Long getVisitCount() {
        return visitCount;
    }
}
