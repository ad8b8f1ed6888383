/*
 * Defines the area-parent list call for one area: path, version 1, an AreaListResult response, and
 * one optional areaId that getParams adds only once it has been set. Set the id before getParams
 * is called, because that method reads the field at call time.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.AreaListResult;

/*********************************************************
 *       invoke com.h.a.request.AreaParentListApi
 *               /v1/personal/area_parent/list
 *********************************************************
*/
public class AreaParentListApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public AreaParentListApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        地区Id
    */
    private Long areaId;
    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/personal/area_parent/list";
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
    public Class<AreaListResult> getResultClass() {
        return AreaListResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // A null areaId is skipped, so the key is absent rather than sent empty. This method only
        // adds entries and never removes one.
        if(areaId != null) {
            putParam("areaId", toParamValue(areaId));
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
