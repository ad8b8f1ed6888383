/*
 * Defines the openId binding check call: path, version 1, a MobileBindingResult response and three
 * optional inputs (type, openId and unionId), each with a setter. getParams copies every non-null
 * one into the inherited params map under a key of the same name. OpenIdBindingCheckRequest takes
 * the filled object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.MobileBindingResult;

/*********************************************************
 *       invoke com.h.a.request.OpenIdBindingCheckApi
 *               /v1/openId_binding/check
 *********************************************************
*/
public class OpenIdBindingCheckApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public OpenIdBindingCheckApi(String baseUrl) {
        super(baseUrl);    
    }
    /**
        type
    */
    private Integer type;
    public void setType(Integer type) {
        this.type = type;
    }

    /**
        openId
    */
    private String openId;
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
        unionId
    */
    private String unionId;
    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/openId_binding/check";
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
    public Class<MobileBindingResult> getResultClass() {
        // OpenIdBindingCheckRequest uses the same MobileBindingResult type, so change both
        // together.
        return MobileBindingResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // Keys go in as openId, then type, then unionId, each only when non-null. Any mix of the
        // three may be sent, and no rule here requires any one of them.
        if(openId != null) {
            putParam("openId", toParamValue(openId));
        }
        if(type != null) {
            putParam("type", toParamValue(type));
        }
        if(unionId != null) {
            putParam("unionId", toParamValue(unionId));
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
