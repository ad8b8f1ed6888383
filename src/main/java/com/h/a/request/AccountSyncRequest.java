/*
 * Describes a parameterless POST to the account sync endpoint. It names AccountSyncResponse as the
 * class the reply is read into, and AccountSyncCall takes it as its parameter source.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.AccountSyncResponse;
import java.util.Map;

public class AccountSyncRequest extends ApiParams {

        public AccountSyncRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Returns the inherited path map without adding entries. getHeaders and getQueryParams do
         * the same, so only entries placed by ApiParams or by callers go out with the request.
         */
        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        @Override
        public String getUrlPath() {
            return "/v1/chunyu/account_syn";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<AccountSyncResponse> getResponseClass() {
            return AccountSyncResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        public Map<String, String> getQueryParams() {
            return queryParams;
        }
    
}
