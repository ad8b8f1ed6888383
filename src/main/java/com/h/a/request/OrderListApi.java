/*
 * Defines the paged integral order list call: path, version 1, an OrderListResult response and
 * five optional inputs (a begin and end of a time range, a mobile-recommend value, page size and
 * page number), each with a setter. getParams copies every non-null one into the inherited params
 * map under a key matching the field name, so unset fields are not sent. OrderListRequest takes
 * the filled object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.OrderListResult;

/*********************************************************
 *       invoke com.h.a.request.OrderListApi
 *               /v1/integral/orderList
 *********************************************************
*/
public class OrderListApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public OrderListApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        每页显示记录条数
    */
    private Integer pageSize;
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
        开始时间段
    */
    private String rangBegin;
    /**
     * The range bounds are strings passed through unchanged. No date parsing, and no check that
     * the begin comes before the end, happens here.
     */
    public void setRangBegin(String rangBegin) {
        this.rangBegin = rangBegin;
    }

    /**
        结束时间段
    */
    private String rangEnd;
    public void setRangEnd(String rangEnd) {
        this.rangEnd = rangEnd;
    }

    /**
        页码
    */
    private Integer pageNum;
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    /**
        mobileRecommend
    */
    private String mobileRecommend;
    public void setMobileRecommend(String mobileRecommend) {
        this.mobileRecommend = mobileRecommend;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/integral/orderList";
    }

    /**
        获取API接口版本
     */
    @Override
    public int getVersion() {
        return 1;
    }

    /**
     * 获取响应数据类型
     * @return
     */
    @Override
    public Class<OrderListResult> getResultClass() {
        return OrderListResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Puts run in this order: the range, then mobileRecommend, then paging, and each null
        // field is skipped. For example, setting rangBegin and pageNum 1 adds just those two keys.
        if(rangBegin != null) {
            putParam("rangBegin", toParamValue(rangBegin));
        }
        if(rangEnd != null) {
            putParam("rangEnd", toParamValue(rangEnd));
        }
        if(mobileRecommend != null) {
            putParam("mobileRecommend", toParamValue(mobileRecommend));
        }
        if(pageSize != null) {
            putParam("pageSize", toParamValue(pageSize));
        }
        if(pageNum != null) {
            putParam("pageNum", toParamValue(pageNum));
        }
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getUrlParams() {
        return urlParams;
    }


}
