/*
 * Holds the parameters for a POST to the forget code send endpoint, whose reply is read as
 * ExtraResponse. It mirrors VerifyCodeSendRequest, with mobile and code as optional query entries,
 * but uses a different path and response class, so it cannot replace that class.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ExtraResponse;
import java.util.Map;

public class VerifyForgetCodeSendRequest extends ApiParams {

        public VerifyForgetCodeSendRequest(String moduleTag) {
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

        /**
         * Null leaves code out of the query.
         */
        public void setCode(String code) {
            
            this.code = code;
        }

        @Override
        public String getUrlPath() {
            return "/v1/verify_forgetcode/send";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<ExtraResponse> getResponseClass() {
            return ExtraResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds mobile and then code, skipping nulls and converting through toParamString. For
         * example, both set yields two entries. Each call adds the set values to the inherited map
         * again.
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
