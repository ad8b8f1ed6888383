/*
 * Describes one POST call to the article mark details endpoint: an optional Long id is sent as a
 * form parameter, and the reply is read as an ArticleDetailResponse once a task wraps this object.
 */
package com.h.a.request;

import com.android.volley.Request;
import com.app.api.base.ApiParams;
import com.h.a.response.ArticleDetailResponse;

import java.util.Map;

public class ArticleMarkDetailsRequest extends ApiParams {
    private Long id;

    public ArticleMarkDetailsRequest(String apiToken) {
        super(apiToken);
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Class<ArticleDetailResponse> getResponseClass() {
        return ArticleDetailResponse.class;
    }

    @Override
    public String getPath() {
        return "/v1/users/article_mark/details";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // The id is added only when set, so a request built without setId carries no id parameter
        // at all.
        if (id != null)
            addParam("id", toParamValue(id));

        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }
}
