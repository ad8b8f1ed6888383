/*
 * Lists orders filtered by a status string, one page at a time, through /v1/order/list/by/status,
 * answered as OrderListData. getParams adds status, pageSize and pageNum in that order, each only
 * if set.
 */
package com.shop.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.OrderListData;

import java.util.Map;

/**
 * Parameters of /v1/order/list/by/status; the reply is OrderListData.
 */
public class OrderListByStatusRequest extends ApiParams {

    /**
     * Passed through as given; nothing here checks which status strings are accepted.
     */
    private String status;
    /**
     * Null until the int setters run; once set they stay set, so a page number of 0 is sent rather
     * than dropped.
     */
    private Integer pageSize;
    private Integer pageNum;

    public OrderListByStatusRequest(String token) {
        super(token);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public String getPath() {
        return "/v1/order/list/by/status";
    }

    @Override
    public Class<OrderListData> getResponseClass() {
        return OrderListData.class;
    }

    @Override
    public Map<String, String> getParams() {
        if (status != null) {
            putParam("status", toParamValue(status));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if (pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
        }
        return params;
    }
}
