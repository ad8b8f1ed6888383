/*
 * Holds the parameters for a paged POST to the caller's own invitation list, whose reply is read
 * as InvitationsResponse. Page size and page number are optional; getQueryParams turns whichever
 * were set into query entries when InvitationListCall's request reads them.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.InvitationsResponse;
import java.util.Map;

public class InvitationListRequest extends ApiParams {

        public InvitationListRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * A null value leaves pageSize out of the query on the next getQueryParams call.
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
            return "/v1/users/myself_invitation/list";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<InvitationsResponse> getResponseClass() {
            return InvitationsResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds pageSize and then pageNum, only when each is non-null, using toParamString for the
         * text. For example, pageNum 3 alone gives a single pageNum entry. Each call adds the set
         * values to the inherited map again.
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
         * Boxed, so null marks a value the caller never set.
         */
        private Integer pageSize;
        private Integer pageNum;
        
}
