/*
 * Holds the parameters for a paged POST to the yunGou goods list, whose reply is read as
 * GoodsListResponse. Callers set a class id and paging values. getQueryParams emits every non-null
 * field as a query entry when YunGouGoodsListCall's request reads it.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.GoodsListResponse;
import java.util.Map;

public class YunGouGoodsListRequest extends ApiParams {

        public YunGouGoodsListRequest(String moduleTag) {
            super(moduleTag);
        }

        public void setPageSize(Integer pageSize) {
            
            this.pageSize = pageSize;
        }

        /**
         * Long id. Null leaves classId out of the query.
         */
        public void setClassId(Long classId) {
            
            this.classId = classId;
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
            return "/v1/yunGougoods/list";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<GoodsListResponse> getResponseClass() {
            return GoodsListResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds classId, keyword, the inventory flag, pageSize and pageNum in that order, each only
         * when non-null. The Boolean field goes out under the key isGoodsInventory. For example,
         * classId 4 with pageSize 20 yields exactly those two entries.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (classId != null) {
                addQueryParam("classId", toParamString(classId));
            }
            if (keyword != null) {
                addQueryParam("keyword", toParamString(keyword));
            }
            if (goodsInventory != null) {
                addQueryParam("isGoodsInventory", toParamString(goodsInventory));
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
		 * Each field stays null until assigned, and null fields produce no query entry.
		 */
		private Long classId;
		private String keyword;
		private Boolean goodsInventory;
        private Integer pageSize;
        private Integer pageNum;
        
}
