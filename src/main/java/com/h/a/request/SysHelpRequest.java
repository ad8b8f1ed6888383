/*
 * Holds the single parameter for a POST to the system help endpoint, whose reply is read as
 * DocumentResponse. The code string chosen by the caller is sent as a query entry when
 * SysHelpCall's request reads getQueryParams.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.DocumentResponse;
import java.util.Map;

public class SysHelpRequest extends ApiParams {

        public SysHelpRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Null omits the code entry from the query.
         */
        public void setCode(String code) {
            
            this.code = code;
        }

        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        @Override
        public String getUrlPath() {
            return "/v1/users/sys/help";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<DocumentResponse> getResponseClass() {
            return DocumentResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds code only when non-null. With no code set, the inherited map is returned with
         * nothing added here.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (code != null) {
                addQueryParam("code", toParamString(code));
            }
            return queryParams;
        }

        private String code;
        
}
