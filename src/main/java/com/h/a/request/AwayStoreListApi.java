/*
 * Defines a paged store list query that can carry a location: path, version 1, an AwayStoreResult
 * response, and five optional inputs (area id, longitude, latitude, page size, page number), each
 * with a setter. getParams copies each non-null one into the inherited params map under a key of
 * the same name, so fields never set are not sent. AwayStoreListRequest takes the filled object to
 * run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.AwayStoreResult;

/*********************************************************
 *       invoke com.h.a.request.AwayStoreListApi
 *               /v1/personal/away_store/list
 *********************************************************
*/
public class AwayStoreListApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public AwayStoreListApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        经度
    */
    private Double storeLon;
    /**
     * Longitude and latitude go out as separate keys. Nothing here checks that both are set, so
     * one can be sent without the other.
     */
    public void setStoreLon(Double storeLon) {
        this.storeLon = storeLon;
    }

    /**
        每页显示记录条数
    */
    private Integer pageSize;
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
        地区Id
    */
    private Long areaId;
    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    /**
        纬度
    */
    private Double storeLat;
    public void setStoreLat(Double storeLat) {
        this.storeLat = storeLat;
    }

    /**
        页码
    */
    private Integer pageNum;
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/personal/away_store/list";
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
    public Class<AwayStoreResult> getResultClass() {
        return AwayStoreResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Keys are written in this fixed order, and each null field is skipped. For example,
        // setting only pageNum to 2 adds just the pageNum key.
        if(areaId != null) {
            putParam("areaId", toParamValue(areaId));
        }
        if(storeLon != null) {
            putParam("storeLon", toParamValue(storeLon));
        }
        if(storeLat != null) {
            putParam("storeLat", toParamValue(storeLat));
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
