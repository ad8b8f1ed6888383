/*
 * Pages through messages of a given type by POST: type, page size and page number are each
 * optional, and getParams adds whichever are set; the reply is read as a MessageListResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.MessageListResponse;

import java.util.Map;

/**
 * 查询消息列表
 */
public class MessageListRequest extends ApiParams {
    /**
     * 消息类型
     */
    private String type;
    /**
     * 每页显示数据量
     */
    private Integer pageSize;
    /**
     * 页码
     */
    private Integer pageNum;

    public MessageListRequest(String apiToken) {
        super(apiToken);
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public Class<MessageListResponse> getResponseClass() {
        return MessageListResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/user/message/list";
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
        // Unlike BankInfoRequest, type here is a String; for example, type set with pageNum 1 but
        // no pageSize adds two parameters, type and pageNum.
        if (type != null)
            addParam("type", toParamValue(type));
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
