/*
 * Defines the forgotten-password update call: path, version 1, an EmptyAckResult response and four
 * optional inputs (mobile, password, verifyCode and source), each with a setter. getParams copies
 * every non-null one into the inherited params map under a key of the same name.
 * PasswordForgetUpdateRequest takes the filled object to run the call.
 */
package com.h.a.request;

import java.util.Map;

import com.app.api.base.ApiParams;
import com.h.a.response.EmptyAckResult;

/*********************************************************
 *       invoke com.h.a.request.PasswordForgetUpdateApi
 *               /v1/password_forget_to_source/update
 *********************************************************
*/
public class PasswordForgetUpdateApi extends ApiParams {

    /**
     * 构造方法
     * @param baseUrl
     *            基准地址
     */
    public PasswordForgetUpdateApi(String baseUrl) {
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
        password
    */
    private String password;
    public void setPassword(String password) {
        this.password = password;
    }

    /**
        verifyCode
    */
    private String verifyCode;
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
        source
    */
    private String source;
    public void setSource(String source) {
        this.source = source;
    }

    /**
        获取接口请求路径
     */
    @Override
    public String getPath() {
        return "/v1/password_forget_to_source/update";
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
    public Class<EmptyAckResult> getResultClass() {
        // PasswordForgetUpdateRequest is typed on this same EmptyAckResult class, so change both
        // together.
        return EmptyAckResult.class;
    }

    @Override
    public Map<String, String> getParams() {
        // All four values are optional here, and each null one is left out. A call with only
        // mobile set adds one key, and nothing in this class enforces that the verify code or
        // password is present.
        if(mobile != null) {
            putParam("mobile", toParamValue(mobile));
        }
        if(password != null) {
            putParam("password", toParamValue(password));
        }
        if(verifyCode != null) {
            putParam("verifyCode", toParamValue(verifyCode));
        }
        if(source != null) {
            putParam("source", toParamValue(source));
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
