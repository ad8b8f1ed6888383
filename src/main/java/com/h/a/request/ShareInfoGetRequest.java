/*
 * Describes a parameterless GET of share info, whose reply is read as ShareInfoResponse. It is the
 * only request in this group besides the version and yun money lookups that uses GET.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ShareInfoResponse;
import java.util.Map;

public class ShareInfoGetRequest extends ApiParams {

        public ShareInfoGetRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Returns the inherited path map without adding entries. The header and query getters
         * below do the same, so this class adds nothing to the request.
         */
        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        @Override
        public String getUrlPath() {
            return "/v1/users/shareInfo/get";
        }

        @Override
        public int getMethod() {
            return Request.Method.GET;
        }

        @Override
        public Class<ShareInfoResponse> getResponseClass() {
            return ShareInfoResponse.class;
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
