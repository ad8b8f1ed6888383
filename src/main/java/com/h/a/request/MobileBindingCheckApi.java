/*
 * Defines the mobile-binding check call: path, version 1, a UnionIdResult response and one
 * optional mobile number. getParams adds the number to the inherited params map only when it has
 * been set. MobileBindingCheckRequest takes the object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.UnionIdResult;

/*********************************************************
 *       invoke com.h.a.request.MobileBindingCheckApi
 *               /v1/mobile_binding/check
 *********************************************************
*/
public class MobileBindingCheckApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public MobileBindingCheckApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        mobile
    */
    private String mobile;
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/mobile_binding/check";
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
    public Class<UnionIdResult> getResultClass() {
        return UnionIdResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // The number is passed through untouched, with no format check. If it was never set, the
        // mobile key is left out and this call adds nothing.
        if(mobile != null) {
            putParam("mobile", toParamValue(mobile));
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
