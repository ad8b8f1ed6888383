/*
 * Holds the parameters for a POST that sets the payment password, whose reply is read as
 * ActionResponse. A mobile number, a code and the new password are set through separate setters.
 * getQueryParams emits each one that was set as a query entry when PayPasswordUpdateCall's request
 * reads it.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ActionResponse;
import java.util.Map;

public class PayPasswordUpdateRequest extends ApiParams {

        public PayPasswordUpdateRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Null omits the mobile entry from the query.
         */
        public void setMobile(String mobile) {
            
            this.mobile = mobile;
        }

        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        /**
         * Null omits the code entry from the query.
         */
        public void setCode(String code) {
            
            this.code = code;
        }

        @Override
        public String getUrlPath() {
            return "/v1/users/pay_password/update";
        }

        /**
         * Null omits the password entry from the query.
         */
        public void setPassword(String password) {
            
            this.password = password;
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<ActionResponse> getResponseClass() {
            return ActionResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds mobile, code and password in that order, skipping any that are null. For example,
         * setting only mobile and code yields two entries and no password entry. Every call
         * re-adds the set values through addQueryParam.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (mobile != null) {
                addQueryParam("mobile", toParamString(mobile));
            }
            if (code != null) {
                addQueryParam("code", toParamString(code));
            }
            if (password != null) {
                addQueryParam("password", toParamString(password));
            }
            return queryParams;
        }

        /**
         * Each field stays null until its setter runs, and null fields are left out of the query.
         */
        private String mobile;
        private String code;
        private String password;
        
}
