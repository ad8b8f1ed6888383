/*
 * Defines a paged, filtered list call on the integral endpoint: path, version 1, an
 * IntegralListResult response and six optional filters (a find-all flag, minimum and maximum as
 * strings, a mobile-recommend value, page size and page number). Each setter only stores its
 * value. getParams later copies every non-null one into the inherited params map under a key
 * matching the field name. IntegralCriteriaRequest takes the filled object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;

/*********************************************************
 *       invoke com.h.a.request.IntegralCriteriaApi
 *               /v1/integral/listByCriteria
 *********************************************************
*/
public class IntegralCriteriaApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public IntegralCriteriaApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        是否查询所有
    */
    private Boolean findAll;
    public void setFindAll(Boolean findAll) {
        this.findAll = findAll;
    }

    /**
        每页显示记录条数
    */
    private Integer pageSize;
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
        最小积分
    */
    private String minIntegral;
    /**
     * The bounds are plain strings and are passed through as given. No numeric check, and no check
     * that the minimum is not above the maximum, happens here.
     */
    public void setMinIntegral(String minIntegral) {
        this.minIntegral = minIntegral;
    }

    /**
        页码
    */
    private Integer pageNum;
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    /**
        最大积分
    */
    private String maxIntegral;
    public void setMaxIntegral(String maxIntegral) {
        this.maxIntegral = maxIntegral;
    }

    /**
        手机推荐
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
        return "/v1/integral/listByCriteria";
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
    public Class<com.h.a.response.IntegralListResult> getResultClass() {
        // The full package name is written because this file does not import the type.
        // IntegralCriteriaRequest decodes into the same class.
        return com.h.a.response.IntegralListResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // findAll is a Boolean, so null means not sent. False is still sent as a value, unlike an
        // unset field.
        if(findAll != null) {
            putParam("findAll", toParamValue(findAll));
        }
        if(minIntegral != null) {
            putParam("minIntegral", toParamValue(minIntegral));
        }
        if(maxIntegral != null) {
            putParam("maxIntegral", toParamValue(maxIntegral));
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
