/*
 * Asks for one page of the customer's coupons with a POST under the /v1/user prefix, not
 * /v1/users, sending optional paging values and reading the reply as a CouponListResponse.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.CouponListResponse;

import java.util.Map;

public class CustomerCouponRequest extends ApiParams {
    /**
     * 每页显示数据量
     */
    private Integer pageSize;
    /**
     * 页码
     */
    private Integer pageNum;

    public CustomerCouponRequest(String apiToken) {
        super(apiToken);
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public Class<CouponListResponse> getResponseClass() {
        return CouponListResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/user/customer/coupon";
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
        // Paging values are sent only when set: a caller that sets pageSize 20 and pageNum 2 gets
        // both parameters, while either one left null is skipped.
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
