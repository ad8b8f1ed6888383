/*
 * Holds the parameters for a POST that changes the account password, whose reply is read as
 * ListEmptyResponse. Callers set the old and new password through setters. getQueryParams later
 * sends them as query entries, not in the path or headers, when PasswordUpdateCall's request reads
 * them.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ListEmptyResponse;
import java.util.Map;

public class PasswordUpdateRequest extends ApiParams {

        public PasswordUpdateRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Null keeps the old password out of the query entirely.
         */
        public void setOldPassword(String oldPassword) {
            
            this.oldPassword = oldPassword;
        }

        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        public void setNewPassword(String newPassword) {
            
            this.newPassword = newPassword;
        }

        @Override
        public String getUrlPath() {
            return "/v1/users/password/update";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<ListEmptyResponse> getResponseClass() {
            return ListEmptyResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds the old password first and then the new one, each only when non-null. An empty
         * string is not null, so it is still sent as an empty value. Each call adds the set values
         * to the inherited map again.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (oldPassword != null) {
                addQueryParam("odlPassword", toParamString(oldPassword));
            }
            if (newPassword != null) {
                addQueryParam("newPassword", toParamString(newPassword));
            }
            return queryParams;
        }

        /**
         * Stored as given until getQueryParams passes them through toParamString.
         */
        private String oldPassword;
        private String newPassword;
        
}
