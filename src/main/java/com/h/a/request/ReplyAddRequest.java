/*
 * Holds the parameters for a POST that adds a reply, whose reply is read as ReturnResponse.
 * Callers set an invitation id, an optional reply id, the text content and a picture value.
 * getQueryParams sends every value that was set as a query entry when ReplyAddCall's request reads
 * it.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ReturnResponse;
import java.util.Map;

public class ReplyAddRequest extends ApiParams {

        public ReplyAddRequest(String moduleTag) {
            super(moduleTag);
        }

        /**
         * Long id. Null leaves invitationId out of the query.
         */
        public void setInvitationId(Long invitationId) {
            
            this.invitationId = invitationId;
        }

        public void setContent(String content) {
            
            this.content = content;
        }

        @Override
        public Map<String, String> getPathParams() {
            return pathParams;
        }

        /**
         * Null leaves replyId out of the query, so a reply with no replyId sends only the other
         * entries.
         */
        public void setReplyId(Long replyId) {
            
            this.replyId = replyId;
        }

        /**
         * Passed through as a string. Null omits the pic entry.
         */
        public void setPic(String pic) {
            
            this.pic = pic;
        }

        @Override
        public String getUrlPath() {
            return "/v1/users/repyl/add";
        }

        @Override
        public int getMethod() {
            return Request.Method.POST;
        }

        @Override
        public Class<ReturnResponse> getResponseClass() {
            return ReturnResponse.class;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        /**
         * Adds invitationId, replyId, content and pic in that order, skipping nulls. For example,
         * invitationId 5 with content "hi" and the rest unset yields exactly those two entries.
         * Each call re-adds the set values through addQueryParam.
         */
        @Override
        public Map<String, String> getQueryParams() {
            if (invitationId != null) {
                addQueryParam("invitationId", toParamString(invitationId));
            }
            if (replyId != null) {
                addQueryParam("replyId", toParamString(replyId));
            }
            if (content != null) {
                addQueryParam("content", toParamString(content));
            }
            if (pic != null) {
                addQueryParam("pic", toParamString(pic));
            }
            return queryParams;
        }

        /**
         * Ids are Long and text is String. Each stays null until its setter runs.
         */
        private Long invitationId;
        private Long replyId;
        private String content;
        private String pic;
        
}
