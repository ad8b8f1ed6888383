/*
 * Holds the parameters for a GET of the newest version record, whose reply is read as
 * VersionControlResponse. Unlike most requests here, it puts its values into path params. Their
 * keys match the {type} and {appType} placeholders written into the query part of getUrlPath.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.VersionControlResponse;
import java.util.Map;

public class VersionControlGetNewRequest extends ApiParams {

        public VersionControlGetNewRequest(String moduleTag) {
            super(moduleTag);
        }

        public void setType(Integer type) {
            
            this.type = type;
        }

        /**
         * Adds type and then appType as path params, each only when non-null. If one is null, no
         * entry exists for its placeholder in getUrlPath, for example {appType} when appType was
         * never set.
         */
        @Override
        public Map<String, String> getPathParams() {
            if (type != null) {
                addPathParam("type", toParamString(type));
            }
            if (appType != null) {
                addPathParam("appType", toParamString(appType));
            }
            return pathParams;
        }

        public void setAppType(Integer appType) {
            
            this.appType = appType;
        }

        /**
         * The placeholder names must stay in step with the keys used in getPathParams.
         */
        @Override
        public String getUrlPath() {
            return "/v1/versionControl/getNew?type={type}&appType={appType}";
        }

        @Override
        public int getMethod() {
            return Request.Method.GET;
        }

        @Override
        public Class<VersionControlResponse> getResponseClass() {
            return VersionControlResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        public Map<String, String> getQueryParams() {
            return queryParams;
        }

        /**
         * Both are null until set. A null value adds no path param.
         */
        private Integer type;
        private Integer appType;
}
