/*
 * Holds the single parameter for a POST to the praise endpoint, whose reply is read as
 * SubmitResponse. The feed id set by the caller becomes the only query entry that getQueryParams
 * adds.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.SubmitResponse;
import java.util.Map;

public class PraiseRequest extends ApiParams {

        public PraiseRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * The value is sent under the key fid, not feedId, so renaming this setter does not change
         * the wire name.
         */
        public void setFeedId(String feedId) {
            
            this.feedId = feedId;
        }

        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        @Override
        public String getUrlPath() {
            return "/v1/users/praise";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<SubmitResponse> getResponseClass() {
            return SubmitResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds fid only when a feed id was set. Otherwise the inherited map is returned with
         * nothing added by this class.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (feedId != null) {
                addQueryParam("fid", toParamString(feedId));
            }
            return queryParams;
        }

        private String feedId;
        
}
