/*
 * Requests the banner list for an ad position by POST to the sns recommend endpoint, sending the
 * position code and city id the caller sets, and reads the reply as an AdvBannerResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.AdvBannerResponse;

import java.util.Map;

public class RecommendListRequest extends ApiParams {
    /**
     * 广告位id
     */
    private String posCode;
    /**
     * 时间戳
     */
    private String timeStamp;
    /**
     * 城市ID
     */
    private Long cityId;
    /**
     * 经度
     */
    private Double lon;
    /**
     * 纬度
     */
    private Double lat;

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
    }

    public RecommendListRequest(String apiToken) {
        super(apiToken);
    }

    @Override
    public Class<AdvBannerResponse> getResponseClass() {
        return AdvBannerResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/sns/recommend/list";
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
        // Each of the five values is added only when not null; for example, with posCode set and
        // cityId 1, just those two parameters are added.
        if (posCode != null)
            addParam("posCode", toParamValue(posCode));
        if (timeStamp != null)
            addParam("timeStamp", toParamValue(timeStamp));
        if (cityId != null)
            addParam("cityId", toParamValue(cityId));
        if (lon != null)
            addParam("lon", toParamValue(lon));
        if (lat != null)
            addParam("lat", toParamValue(lat));
        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
