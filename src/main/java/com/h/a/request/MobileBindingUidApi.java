/*
 * Defines the bind-uid check call: a fixed path, version 1 and a BindingCheckResult response, with
 * no fields of its own. All three map getters return the inherited maps unchanged.
 * MobileBindingUidRequest takes an instance of this class to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.BindingCheckResult;

/*********************************************************
 *       invoke com.h.a.request.MobileBindingUidApi
 *               /v1/mobile/is/bind/uid
 *********************************************************
*/
public class MobileBindingUidApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public MobileBindingUidApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/mobile/is/bind/uid";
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
    public Class<BindingCheckResult> getResultClass() {
        // MobileBindingUidRequest is typed on this same BindingCheckResult class, so change both
        // together.
        return BindingCheckResult.class;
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
