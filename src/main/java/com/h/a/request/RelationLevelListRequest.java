/*
 * Holds the parameters for a paged POST to the relation level list, whose reply is read as
 * RelationResponse. Callers pick a level and optional paging values. getQueryParams converts
 * whichever are non-null into query entries when RelationLevelListCall's request reads them.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.RelationResponse;
import java.util.Map;

public class RelationLevelListRequest extends ApiParams {

        public RelationLevelListRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Null leaves the level filter out of the query.
         */
        public void setLevel(Integer level) {
            
            this.level = level;
        }

        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        public void setPageSize(Integer pageSize) {
            
            this.pageSize = pageSize;
        }

        @Override
        public String getUrlPath() {
            return "/v1/users/relation/levelList";
        }

        public void setPageNum(Integer pageNum) {
            
            this.pageNum = pageNum;
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<RelationResponse> getResponseClass() {
            return RelationResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds level, then pageSize, then pageNum, each only when non-null and converted via
         * toParamString. For example, level 2 with pageSize 10 and no pageNum gives level and
         * pageSize entries. Each call adds the set values to the inherited map again.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (level != null) {
                addQueryParam("level", toParamString(level));
            }
            if (pageSize != null) {
                addQueryParam("pageSize", toParamString(pageSize));
            }
            if (pageNum != null) {
                addQueryParam("pageNum", toParamString(pageNum));
            }
            return queryParams;
        }

        /**
         * All three are boxed so that null can mean "not set" and suppress the entry.
         */
        private Integer level;
        private Integer pageSize;
        private Integer pageNum;
        
}
