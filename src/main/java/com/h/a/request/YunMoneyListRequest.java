/*
 * Holds the parameters for a paged GET of the yunMoney list, whose reply is read as
 * YunMoneyResponse. The paging values are placed in path params, and their keys match the
 * {pageSize} and {pageNum} placeholders in the query part of getUrlPath. The query map is returned
 * with nothing added.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.YunMoneyResponse;
import java.util.Map;

public class YunMoneyListRequest extends ApiParams {

        public YunMoneyListRequest(String moduleTag) {
            super(moduleTag);
        }

        public void setPageSize(Integer pageSize) {
            
            this.pageSize = pageSize;
        }

        /**
         * Adds pageSize and then pageNum as path params, each only when non-null. For example,
         * pageSize 10 with pageNum unset leaves no entry for the {pageNum} placeholder.
         */
        @Override
        public Map<String, String> getPathParams() {
            if (pageSize != null) {
                addPathParam("pageSize", toParamString(pageSize));
            }
            if (pageNum != null) {
                addPathParam("pageNum", toParamString(pageNum));
            }
            return pathParams;
        }

        public void setPageNum(Integer pageNum) {
            
            this.pageNum = pageNum;
        }

        /**
         * The placeholder names here must match the keys used in getPathParams.
         */
        @Override
        public String getUrlPath() {
            return "/v1/users/yunMoney/list?pageSize={pageSize}&pageNum={pageNum}";
        }

        @Override
        public int getMethod() {
            return Request.Method.GET;
        }

        @Override
        public Class<YunMoneyResponse> getResponseClass() {
            return YunMoneyResponse.class;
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
         * Both are null until set. A null value means no path param is added for it.
         */
        private Integer pageSize;
        private Integer pageNum;
}
