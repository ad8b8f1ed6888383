/*
 * Requests one page of posts for a circle category by POST. The setters store the circle id,
 * invitation type, time tag and paging values, and getParams copies every one that is not null
 * into the inherited params map. The reply is read as a CircleListResponse. The setters may be
 * called in any order, but all of them must run before getParams, which reads the fields only at
 * that moment.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.CircleListResponse;

import java.util.Map;

/**
 * 根据圈子分类ID,获取圈子帖子列表
 */
public class CircleInvitationListRequest extends ApiParams {
    /**
     * 圈子分类id
     */
    private Long circleId;
    /**
     * 时间标签
     */
    private Long times;
    private Long invitationType;
    /**
     * 每页显示数据量
     */
    private Integer pageSize;
    /**
     * 页码
     */
    private Integer pageNum;

    public CircleInvitationListRequest(String apiToken) {
        super(apiToken);
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setInvitationType(Long invitationType) {
        this.invitationType = invitationType;
    }

    public void setTimes(Long times) {
        this.times = times;
    }

    @Override
    public Class<CircleListResponse> getResponseClass() {
        return CircleListResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/circle_invitation/list";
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
        // Parameters are added in a fixed order (circleId, invitationType, times, pageSize,
        // pageNum), and each is skipped when null; for example, circleId 5 with pageNum 1 and
        // nothing else yields just those two entries.
        if (circleId != null)
            addParam("circleId", toParamValue(circleId));
        if (invitationType != null)
            addParam("invitationType", toParamValue(invitationType));
        if (times != null)
            addParam("times", toParamValue(times));
        if (pageSize != null)
            addParam("pageSize", toParamValue(pageSize));
        if (pageNum != null)
            addParam("pageNum", toParamValue(pageNum));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
