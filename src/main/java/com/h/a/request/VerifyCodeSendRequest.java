/*
 * Holds the parameters for a POST to the verify code send endpoint, whose reply is read as
 * ReservedResponse. A mobile number and a code string are set separately. getQueryParams sends
 * each that is non-null as a query entry when VerifyCodeSendCall's request reads it.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ReservedResponse;
import java.util.Map;

public class VerifyCodeSendRequest extends ApiParams {

    public VerifyCodeSendRequest(String moduleTag) {
        super(moduleTag);
    }

    /**
     * Null leaves mobile out of the query.
     */
    public void setMobile(String mobile) {
        
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    public void setCode(String code) {
        
        this.code = code;
    }

    @Override
    public String getUrlPath() {
        return "/v1/verify_code/send";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Class<ReservedResponse> getResponseClass() {
        return ReservedResponse.class;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Adds mobile first and then code, each only when non-null. For example, setting mobile alone
     * yields a single mobile entry. Each call re-adds the set values.
     */
    @Override
    public Map<String, String> getQueryParams() {
        if (mobile != null) {
            addQueryParam("mobile", toParamString(mobile));
        }
        if (code != null) {
            addQueryParam("code", toParamString(code));
        }
        return queryParams;
    }

    private String mobile;
    private String code;
    
}
