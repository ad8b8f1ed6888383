/*
 * Holds the parameters for a POST that saves a report, whose reply is read as FlagResponse.
 * Callers set a numeric type, the Long id of the target and a tips type string. getQueryParams
 * turns every non-null one into a query entry when ReportSaveCall's request reads it.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.FlagResponse;
import java.util.Map;

public class ReportSaveRequest extends ApiParams {

        public ReportSaveRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Null leaves the type entry out of the query.
         */
        public void setType(Integer type) {
            
            this.type = type;
        }

        /**
         * Null leaves targetId out of the query.
         */
        public void setTargetId(Long targetId) {
            
            this.targetId = targetId;
        }

        public void setTipsType(String tipsType) {
            
            this.tipsType = tipsType;
        }

        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        @Override
        public String getUrlPath() {
            return "/v1/users/report/save";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<FlagResponse> getResponseClass() {
            return FlagResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds targetId, then tipsType, then type, an order that differs from the field order.
         * Each is added only when non-null. For example, targetId 9 and type 1 without tipsType
         * yields two entries.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (targetId != null) {
                addQueryParam("targetId", toParamString(targetId));
            }
            if (tipsType != null) {
                addQueryParam("tipsType", toParamString(tipsType));
            }
            if (type != null) {
                addQueryParam("type", toParamString(type));
            }
            return queryParams;
        }

        /**
         * Each field is null until set, and null values produce no query entry.
         */
        private Integer type;
        private Long targetId;
        private String tipsType;
        
}
