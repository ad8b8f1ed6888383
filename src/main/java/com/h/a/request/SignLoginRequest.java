/*
 * Holds the single parameter for a POST to the sign login endpoint, whose reply is read as
 * UserSignResponse. The integer type set by the caller is the only query entry added, and only
 * when it is non-null.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.UserSignResponse;
import java.util.Map;

public class SignLoginRequest extends ApiParams {

        public SignLoginRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Null means no type entry is sent.
         */
        public void setType(Integer type) {
            
            this.type = type;
        }

        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        @Override
        public String getUrlPath() {
            return "/v1/users/sign/login";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<UserSignResponse> getResponseClass() {
            return UserSignResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds type via toParamString when set. For example, type 1 yields one type entry. Each
         * call adds it to the inherited map again.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (type != null) {
                addQueryParam("type", toParamString(type));
            }
            return queryParams;
        }

        private Integer type;
        
}
