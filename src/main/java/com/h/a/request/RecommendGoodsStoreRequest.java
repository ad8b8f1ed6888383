/*
 * Asks the sns endpoint for recommended goods and stores by POST, sending a group id and a store
 * longitude and latitude that are each set separately, and reads the reply as a RecommendResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.RecommendResponse;

import java.util.Map;

public class RecommendGoodsStoreRequest extends ApiParams {
    private Long groupId;
    /**
     * 经度
     */
    private Double storeLon;
    /**
     * 纬度
     */
    private Double storeLat;

    public void setStoreLon(Double storeLon) {
        this.storeLon = storeLon;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setStoreLat(Double storeLat) {
        this.storeLat = storeLat;
    }

    public RecommendGoodsStoreRequest(String apiToken) {
        super(apiToken);
    }

    @Override
    public Class<RecommendResponse> getResponseClass() {
        return RecommendResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/sns/recommen_goods_and_store/list";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        if (groupId != null)
            addParam("groupId", toParamValue(groupId));
        // The coordinates are checked one by one, so a caller that sets only storeLon sends it
        // without storeLat; both Doubles go through toParamValue, so their string form is whatever
        // that method yields.
        if (storeLon != null)
            addParam("storeLon", toParamValue(storeLon));
        if (storeLat != null)
            addParam("storeLat", toParamValue(storeLat));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
