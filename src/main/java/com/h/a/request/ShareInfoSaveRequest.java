/*
 * Holds the single parameter for a POST that saves share info, whose reply is read as
 * SaveResponse. The string given to setShareInfo becomes the one query entry that getQueryParams
 * adds when ShareInfoSaveCall's request reads it.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.SaveResponse;
import java.util.Map;

public class ShareInfoSaveRequest extends ApiParams {

        public ShareInfoSaveRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Null keeps shareInfo out of the query. An empty string is still sent.
         */
        public void setShareInfo(String shareInfo) {
            
            this.shareInfo = shareInfo;
        }

        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        @Override
        public String getUrlPath() {
            return "/v1/users/shareInfo/save";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<SaveResponse> getResponseClass() {
            return SaveResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds shareInfo only when non-null, converted via toParamString. Otherwise it returns the
         * inherited map unchanged by this class.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (shareInfo != null) {
                addQueryParam("shareInfo", toParamString(shareInfo));
            }
            return queryParams;
        }

        private String shareInfo;
    
}
