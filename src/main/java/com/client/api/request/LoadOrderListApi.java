/*
 * Gathers the optional order type, status and paging values of the order list call and sends only
 * those whose setters ran; LoadOrderListRequest parses the reply as MyselfOrderResult.
 */
package com.client.api.request;

import com.app.api.base.ApiParams;
import com.h.a.response.MyselfOrderResult;

import java.util.Map;

/**
 * Parameters of /v1/load/order/list; the reply is MyselfOrderResult.
 */
public class LoadOrderListApi extends ApiParams {

    /**
     * All four are null until set, and the int setters box their argument, so zero is sent as a
     * real value and is not treated as unset.
     */
    private Integer orderType;
    private Integer page;
    private Integer pageSize;
    private Integer orderStatus;

    public LoadOrderListApi(String token) {
        super(token);
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public String getPath() {
        return "/v1/load/order/list";
    }

    @Override
    public Class<MyselfOrderResult> getResponseClass() {
        return MyselfOrderResult.class;
    }

    /**
     * Each field is checked on its own: after setPage(1) alone, only page goes to putParam and the
     * other three keys are absent.
     */
    @Override
    public Map<String, String> getParams() {
        if (orderType != null) {
            putParam("orderType", toParamValue(orderType));
        }
        if (page != null) {
            putParam("page", toParamValue(page));
        }
        if (pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if (orderStatus != null) {
            putParam("orderStatus", toParamValue(orderStatus));
        }
        return params;
    }
}
