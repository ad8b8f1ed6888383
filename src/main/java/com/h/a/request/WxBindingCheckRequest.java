/*
 * Describes a parameterless POST to the wx binding check endpoint, whose reply is read as
 * BindingFlagResponse. It adds no path, header or query entries of its own.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.BindingFlagResponse;
import java.util.Map;

public class WxBindingCheckRequest extends ApiParams {

        public WxBindingCheckRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Returns the inherited path map untouched. The header and query getters below also add
         * nothing, so only base or caller entries are sent.
         */
        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        @Override
        public String getUrlPath() {
            return "/v1/wx_binding/check";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<BindingFlagResponse> getResponseClass() {
            return BindingFlagResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        public Map<String, String> getQueryParams() {
            return queryParams;
        }
}
