/*
 * Defines the all-city list call: a fixed path, version 1 and an AreaArrayResult response, with no
 * fields of its own. All three map getters return the inherited maps unchanged. AllCityListRequest
 * takes an instance of this class to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.AreaArrayResult;

/*********************************************************
 *       invoke com.h.a.request.AllCityListApi
 *               /v1/personal/all_city/list
 *********************************************************
*/
public class AllCityListApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public AllCityListApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/personal/all_city/list";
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
    public Class<AreaArrayResult> getResultClass() {
        // This must match the type argument of AllCityListRequest, which decodes into the same
        // class, so change both together.
        return AreaArrayResult.class;
    }

    @Override
    public Map<String, String> getParams() {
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
