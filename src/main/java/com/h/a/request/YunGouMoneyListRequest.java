/*
 * Holds the parameters for a paged POST to the yunGouMoney list, whose reply is read as
 * YunGouMoneyResponse. Paging values go out as query entries. This contrasts with
 * YunMoneyListRequest, which sends the same two values as path params on a GET.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.YunGouMoneyResponse;
import java.util.Map;

public class YunGouMoneyListRequest extends ApiParams {

        public YunGouMoneyListRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Null leaves pageSize out of the query.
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
            return "/v1/users/yunGouMoney/list";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<YunGouMoneyResponse> getResponseClass() {
            return YunGouMoneyResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds pageSize and then pageNum when each is non-null. For example, pageSize 10 and
         * pageNum 1 yields two entries. Each call adds the set values to the inherited map again.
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
         * Boxed so null can mark an unset value.
         */
        private Integer pageSize;
        private Integer pageNum;
        
}
