/*
 * Holds the parameters for a paged POST to the case list endpoint, whose reply is read as
 * GoodsCaseListResponse. Callers set an optional page size and page number, and getQueryParams
 * turns whichever were set into query entries when CaseListCall's request asks for them.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.GoodsCaseListResponse;
import java.util.Map;

public class CaseListRequest extends ApiParams {

        public CaseListRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Passing null makes later getQueryParams calls skip the pageSize entry.
         */
        public void setPageSize(Integer pageSize) {
            
            this.pageSize = pageSize;
        }

        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        public void setPageNum(Integer pageNum) {
            
            this.pageNum = pageNum;
        }

        @Override
        public String getUrlPath() {
            return "/v1/case/list";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<GoodsCaseListResponse> getResponseClass() {
            return GoodsCaseListResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds pageSize and then pageNum, each only when non-null and each converted through
         * toParamString. For example, pageSize 20 with pageNum unset yields a pageSize entry only.
         * Every call adds the set values again to the inherited map.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (pageSize != null) {
                addQueryParam("pageSize", toParamString(pageSize));
            }
            if (pageNum != null) {
                addQueryParam("pageNum", toParamString(pageNum));
            }
            return queryParams;
        }

        /**
         * Boxed types, so that null can mean "not set" and suppress the query entry.
         */
        private Integer pageSize;
        private Integer pageNum;
    
}
